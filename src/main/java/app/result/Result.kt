/*
 * Wraps any value, comparing and hashing wrappers by that value. A Closed failure carries an
 * optional exception and is compared by that exception, and toString prints a Closed value on its
 * own but wraps anything else as Value(...).
 */
package app.result

class Result<T>(@JvmField val value: Any?) {
    open class Failure {
        override fun toString(): String {
            return "Failed"
        }
    }

    override fun equals(other: Any?): Boolean = other is Result<*> && value == other.value
    override fun hashCode(): Int = value?.hashCode() ?: 0
    override fun toString(): String {
        return if(value is Closed) value.toString() else "Value($value)"
    }

    companion object {
        /**
         * Failure does not override equals, so only this one shared instance compares equal to
         * FAILURE.
         */
        @JvmField
        val FAILURE = Failure()
    }


    class Closed(@JvmField val exception: Throwable?) : Failure() {
        override fun equals(other: Any?): Boolean {
            return other is Closed && exception == other.exception
        }
        override fun hashCode(): Int = exception?.hashCode() ?: 0
        override fun toString(): String = "Closed($exception)"
    }
}
