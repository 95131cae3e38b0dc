// Stand-in for CameraX view's SurfaceViewImplementation and its private SurfaceRequestCallback.
package preview

import android.util.Size
import android.view.SurfaceView
import app.tasks.CallbackTask
import camera.SurfaceRequest

class SurfaceViewPreview {
    lateinit var surfaceView: SurfaceView
    val surfaceCallback = Callback(this)

    class Callback(val preview: SurfaceViewPreview) {
        var invalidated = false
        var surfaceRequest: SurfaceRequest? = null
        var requestListener: CallbackTask? = null
        var targetSize: Size? = null
        var surfaceProvided = false

        fun cancelPreviousRequest() {}

        // Always false here, whereas CameraX provides the surface once it is ready and then
        // returns true.
        fun tryToComplete() = false
    }
}
