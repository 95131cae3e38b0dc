package listeners

import app.branches.FragmentLambda
import com.elmerio.features.menuTheme.branches.BranchesFragment
import com.elmerio.features.menuTheme.branches.EditOrRemoverBranchBottomSheetFragment
import com.elmerio.models.Branch

/** What the edit-or-remove sheet does with the branch it was opened for. */
class BranchEditListener(
    val fragment: BranchesFragment,
    val branch: Branch,
    val sheet: EditOrRemoverBranchBottomSheetFragment,
    val kind: Int,
) {
    /** Opens the address screen with the address, as the add row does. */
    fun edit() {
        sheet.dismiss()
        fragment.branchToEdit = branch
        FragmentLambda(fragment, 0)()
    }

    /** Removes the address. */
    fun remove() {
        sheet.dismiss()
        fragment.viewModel.deleteAddress(branch)
    }
}
