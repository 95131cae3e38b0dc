/*
 * Sets whether the list's action row appears from the current login flag, then redraws only the
 * last item.
 */
package app.branches

import com.elmerio.features.menuTheme.branches.BranchesFragment
import kotlinx.coroutines.flow.first

suspend fun refreshBranches(fragment: BranchesFragment) = fragment.apply{
    branchesAdapter.showActions=userDataStore.observeLogin().first()
    branchesAdapter.notifyItemChanged(branchesAdapter.items.size - 1)
}
