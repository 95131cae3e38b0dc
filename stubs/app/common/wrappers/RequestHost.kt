// A library's request host behind TaskRunnable kind 0 (the library is unidentified)
package app.common.wrappers

class RequestHost(val handler: Handler) {
    fun interface Handler {
        fun handle(request: Request, flag: Boolean)
    }
}
