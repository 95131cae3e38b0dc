// The QR scanner's CameraX state, read and set where the camera is bound (DispatchTask kind 13): provider future, analysis executor, use cases and bound camera.
package scanner

import camera.CameraPreview
import camera.ImageAnalysisUseCase
import cameraprovider.BoundCamera
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

object QrCamera {
    var providerFuture: ListenableFuture<*>? = null
    var executor: Executor? = null
    var preview: CameraPreview? = null
    var analysis: ImageAnalysisUseCase? = null
    var camera: BoundCamera? = null
}
