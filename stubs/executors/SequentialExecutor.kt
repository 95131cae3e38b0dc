// Stand-in for CameraX's SequentialExecutor (androidx.camera.core.impl.utils.executor, restricted).
package executors

class SequentialExecutor {
    fun execute(task: Runnable) {}
}
