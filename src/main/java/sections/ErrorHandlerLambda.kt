package sections

/** What the banner section calls with a failure; [onError] receives it. */
class ErrorHandlerLambda : (Any?) -> Unit {
    var onError: ((Any?) -> Unit)? = null

    override fun invoke(error: Any?) {
        onError?.invoke(error)
    }
}
