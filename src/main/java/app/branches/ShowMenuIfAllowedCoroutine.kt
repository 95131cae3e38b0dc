/*
 * Refreshes the branches only when the current login flag is true; otherwise it does nothing.
 */
package app.branches

import com.elmerio.features.menuTheme.branches.BranchesFragment
import kotlinx.coroutines.flow.first

suspend fun showMenuIfAllowed(fragment: BranchesFragment) =fragment.apply{
    if (userDataStore.observeLogin().first())viewModel.refresh()
}
