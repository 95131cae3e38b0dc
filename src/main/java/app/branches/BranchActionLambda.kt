/*
 * Turns a tap on a branch into one of several actions chosen by kind. Two kinds record the branch
 * as the fragment's selection for one of the two lists, one opens the edit-or-remove sheet and any
 * other opens the details sheet.
 */
package app.branches

import androidx.core.os.bundleOf
import com.elmerio.features.menuTheme.branchDetailsSheet.BranchDetailsSheetFragment
import com.elmerio.features.menuTheme.branches.BranchesFragment
import com.elmerio.features.menuTheme.branches.EditOrRemoverBranchBottomSheetFragment
import com.elmerio.models.Branch
import listeners.BranchEditListener

class BranchActionLambda(private val fragment: BranchesFragment,private val kind:Int):(Branch) -> Unit{override fun invoke(branch: Branch) {
    // Kinds 0 and 2 mirror each other. Each sets restaurant to the opposite flag, stores the
    // branch as selectedBranch, clears one adapter's isSelected flags and enables saving.
    when(kind){
        0->{
            branch.restaurant = false
            fragment.selectedBranch = branch
            // Clears isSelected on every row of the other list, then redraws it.
            fragment.branchesAdapter.items.forEach { it.isSelected = false }
            fragment.branchesAdapter.notifyDataSetChanged()
            // The safe call skips enabling save when the view binding is null.
            fragment.binding?.saveButton?.setActive(true)}
        1->{ val bottomSheet = EditOrRemoverBranchBottomSheetFragment()
            // The sheet reports back through a BranchEditListener built with kind 2 and holding
            // the fragment, branch and sheet.
            bottomSheet.callback = BranchEditListener(fragment, branch, bottomSheet, 2)
            bottomSheet.show(fragment.childFragmentManager, "EditOrRemoverBranchBottomSheetFragment")}
        2->{
            branch.restaurant = true
            fragment.selectedBranch = branch
            fragment.branchAdapter.items.forEach { it.isSelected = false }
            fragment.branchAdapter.notifyDataSetChanged()
            fragment.binding?.saveButton?.setActive(true)}
        else->{
            // Any kind other than 0, 1 or 2 lands here and passes the branch under the "branch"
            // key.
            BranchDetailsSheetFragment().also {
                it.arguments= bundleOf("branch" to branch)
                it.show(fragment.childFragmentManager,"BranchDetailsBottomSheetFragment")
            }

        }
      }
    }
}
