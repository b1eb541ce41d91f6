/*
 * Returns the result of calling transform once on currentData.
 */
package core.store

internal suspend fun <T> transformAndWriteSuspend(
    currentData: T,
    transform: suspend (t: T) -> T
): T = transform(currentData)
