package helpers

object TextHelpers {
    /** [prefix] followed by [number]. */
    fun withNumber(number: Long, prefix: String) = prefix + number
}
