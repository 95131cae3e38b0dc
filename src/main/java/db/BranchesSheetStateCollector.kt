/*
 * combine waits until both the scope list and the selected flag have emitted once; after that,
 * each emission from either flow reruns the block with the latest pair.
 */
package db

import androidx.core.view.isVisible
import com.elmerio.features.hostStoreFragment.branches.BranchesSheetFragment
import databinding.FragmentBranchesSheetBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

/** Redraws the branches sheet as its list or its stored scope changes. */
class BranchesSheetStateCollector(private val fragment: BranchesSheetFragment, private val binding: FragmentBranchesSheetBinding) {
    suspend fun run() = combine(fragment.scopeList, fragment.hasSelectedScope) { list, selected ->
        binding.tvBranchesTitle.isVisible = !selected
        // The title and the selected-branch layout always have opposite visibility.
        binding.layoutSelectedBranch.isVisible = selected
        fragment.scopesAdapter?.apply {
            scopeList = list ?: arrayListOf()
            notifyDataSetChanged()
        }
    }.collect()
}
