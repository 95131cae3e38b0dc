// Stand-in for CameraX's Runnable that hands a future's result on to a completer (Futures.propagate).
package camera

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import com.google.common.util.concurrent.ListenableFuture

class CameraTask(val kind: Int, val future: ListenableFuture<*>, val completer: Completer<Any?>) : Runnable {
    override fun run() {}
}
