// Stand-in for CameraX's CameraSelector.
package camera

class CameraSelector {
    companion object {
        val DEFAULT_BACK_CAMERA = CameraSelector()
    }
}
