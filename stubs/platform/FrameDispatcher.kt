// Stand-in for Compose's AndroidUiDispatcher (its lock and private frame callbacks), not in this build.
package platform

class FrameDispatcher {
    val lock = Any()
    val pendingCallbacks = mutableListOf<FrameTask>()
}
