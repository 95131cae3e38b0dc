// Stand-in for kotlinx.coroutines' BuildersKt.launch$default as the drawer's lambda calls it.
package launcher

import component.ScopeJob
import context.CoroutineContextHolder

object CoroutineLauncher {
    fun launch(scope: CoroutineContextHolder, context: Any?, start: Any?, block: ScopeJob, mask: Int): Any? = null
}
