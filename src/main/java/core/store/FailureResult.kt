/*
 * A DataState that carries the Throwable given as finalException.
 */
package core.store

class FailureResult<T>(val finalException: Throwable) : DataState<T>()
