package listeners

import com.elmerio.features.menuTheme.branches.BranchesFragment
import com.elmerio.features.menuTheme.branches.EditOrRemoverBranchBottomSheetFragment
import com.elmerio.models.Branch

/** What the edit-or-remove sheet does with the branch it was opened for. */
class BranchEditListener(
    val fragment: BranchesFragment,
    val branch: Branch,
    val sheet: EditOrRemoverBranchBottomSheetFragment,
    val kind: Int,
)
