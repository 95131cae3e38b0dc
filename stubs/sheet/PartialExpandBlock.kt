// Stand-in for Compose Material3's suspend block { sheetState.partialExpand() }.
package sheet

import kotlinx.coroutines.CoroutineScope

class PartialExpandBlock(val sheetState: SheetState, val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
