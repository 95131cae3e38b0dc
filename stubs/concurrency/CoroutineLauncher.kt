// Stand-in for kotlinx.coroutines' BuildersKt.launch$default: launch(block) in the scope, the context and start left at their defaults.
package concurrency

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object CoroutineLauncher {
    @Suppress("UNCHECKED_CAST")
    fun launch(scope: CoroutineScope, context: Any?, start: Any?, block: Any, mask: Int) = scope.launch(block = block as suspend CoroutineScope.() -> Unit)
}
