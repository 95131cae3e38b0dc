// Stand-in for CameraX's DefaultSurfaceProcessor (internal): its released flag and the processor it submits requests to.
package session

import camera.CaptureRequest

class CaptureSession {
    var released = false
    val processor = Processor()

    class Processor {
        fun submit(request: CaptureRequest?) {}
    }
}
