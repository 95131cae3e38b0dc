/*
 * Opens the add-address screen with the branch being edited and a translated title. It then clears
 * branchToEdit and redraws the last row by login state.
 */
package app.branches

import com.elmerio.R
import androidx.core.os.bundleOf
import com.elmerio.features.menuTheme.branches.BranchesFragment
import kotlinx.coroutines.flow.first

suspend fun showAddBranch(fragment: BranchesFragment,result:Map<*,*>)=fragment.apply{
    // isHavePermissions is true only when no result is false. For example, {a: true, b: false}
    // gives false, and an empty map gives true.
    navigate(R.id.action_branchesFragment_to_addNewAddressFragment,bundleOf("branch" to branchToEdit,"arg_title" to (languageWords().pages.checkout["add_new_address"] as String),"isHavePermissions" to result.containsValue(false).not()))
    branchToEdit=null
    branchesAdapter.showActions=userDataStore.observeLogin().first()
    branchesAdapter.notifyItemChanged(branchesAdapter.items.size - 1)
}
