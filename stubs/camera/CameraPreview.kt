// Stand-in for CameraX's Preview: its surface provider and private surface executor.
package camera

import app.tasks.PreviewConfig

class CameraPreview(val config: PreviewConfig) {
    var surfaceExecutor: Any? = null

    fun setSurfaceProvider(provider: Any?) {}

    companion object {
        val DEFAULT_EXECUTOR: Any? = null
    }
}
