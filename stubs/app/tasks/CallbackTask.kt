// Stand-in for a library lambda: CameraX's OnSurfaceNotInUseListener and DataTransport's critical-section block.
package app.tasks

class CallbackTask(val first: Any?, val second: Any?, val third: Any?, val kind: Int)
