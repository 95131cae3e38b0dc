// Stand-in for androidx.concurrent.futures' CallbackToFutureAdapter.Completer, whose fields are private.
package futures

import java.util.concurrent.Future

class FutureCompleter {
    var cancelled = false
    var tag: Any? = null
    var future: SafeFuture? = null
    var cancellationFuture: Any? = null

    fun set(value: Any?) = true

    fun setException(e: Throwable) = true

    class SafeFuture(val delegate: Future<*>)
}
