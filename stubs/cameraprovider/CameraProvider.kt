// Stand-in for CameraX's ProcessCameraProvider, which the QR scanner stops; the camera cannot run here.
package cameraprovider

import androidx.lifecycle.LifecycleOwner
import camera.CameraSelector
import scanner.QrScanner

class CameraProvider : QrScanner() {
    fun unbindAll() {}

    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: Any?) = BoundCamera()
}
