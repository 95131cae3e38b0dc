/*
 * Waits three seconds in the calling coroutine, then asks the view model to refresh.
 */
package app.branches

import com.elmerio.features.menuTheme.branches.BranchesViewModel
import kotlinx.coroutines.delay

suspend fun delayedRefresh(viewModel: BranchesViewModel) =run{
    delay(3000L)
    viewModel.refresh()
}
