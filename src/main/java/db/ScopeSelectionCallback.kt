package db

import categories.CustomCategoryClickListener
import com.elmerio.features.hostStoreFragment.branches.BranchesSheetFragment
import com.elmerio.models.ProductDetails.MetaDataItem
import databinding.FragmentBranchesSheetBinding

/** A scope tapped on the branches sheet: a row becomes the list's one selection; open store chooses it as Confirm does. */
class ScopeSelectionCallback private constructor(
    private val fragment: BranchesSheetFragment,
    private val binding: FragmentBranchesSheetBinding,
    private val openStore: Boolean,
) : (MetaDataItem) -> Unit {
    constructor(fragment: BranchesSheetFragment, binding: FragmentBranchesSheetBinding) : this(fragment, binding, false)
    constructor(binding: FragmentBranchesSheetBinding, fragment: BranchesSheetFragment) : this(fragment, binding, true)

    override fun invoke(scope: MetaDataItem) {
        fragment.selectedScope = scope
        if (openStore) return CustomCategoryClickListener(9, fragment, binding).onClick(binding.btnConfirm)
        fragment.allScopes.forEach { it.isSelected = it === scope }
        fragment.scopesAdapter?.notifyDataSetChanged()
    }
}
