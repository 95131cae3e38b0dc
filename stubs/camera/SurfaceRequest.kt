// Stand-in for CameraX's SurfaceRequest: its resolution, willNotProvideSurface and its private surface-recreation completer.
package camera

import android.util.Size
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer

class SurfaceRequest(val resolution: Size) {
    lateinit var cancellationCompleter: Completer<Any?>

    fun willNotProvideSurface() = false
}
