// Stand-in for kotlinx.coroutines' JobSupportKt.unboxState (internal).
package coroutines

object CoroutineLauncher {
    fun unboxState(state: Any?): Any? = state
}
