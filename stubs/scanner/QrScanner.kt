// Stand-in for CameraX's ProcessCameraProvider as the QR scanner stops it (unbindAll); the camera cannot run here.
package scanner

open class QrScanner {
    fun stop() {}
}
