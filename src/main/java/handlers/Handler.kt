package handlers

/** Takes a value handed to it. */
interface Handler {
    fun handle(value: Any?)
}
