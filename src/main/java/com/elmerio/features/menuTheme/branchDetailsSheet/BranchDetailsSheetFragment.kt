/*
 * Shows one branch in a bottom sheet by reusing the branch list's row layout and view holder.
 */
package com.elmerio.features.menuTheme.branchDetailsSheet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.di.LayoutSize
import app.di.ViewUtils
import branches.BranchViewHolder
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.menuTheme.branches.BranchesViewModel
import com.elmerio.models.Branch
import databinding.ItemBranchBinding

/** A branch's details, from its "branch" argument: its name, whether it is open, and its times, as its row shows them. */
class BranchDetailsSheetFragment : BaseBottomSheetFragment<ItemBranchBinding, BranchesViewModel>() {
    /**
     * This sheet gets its own BranchesViewModel, and creating it starts a branches request.
     */
    override val viewModel: BranchesViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ItemBranchBinding.inflate(inflater, container, false)

    override fun initViews() {
        val binding = binding!!
        // Without a branch argument the method returns here and the row stays unbound; the true
        // flag is passed to the holder as is.
        BranchViewHolder(binding).bind(arguments?.getParcelableCompat<Branch>("branch") ?: return, true, component.languageWords())
        // The details button is hidden, and the root is made to fill the sheet's width while
        // wrapping its height.
        binding.btnDetails.isVisible = false
        binding.root.layoutParams = ViewUtils.frameLayoutParams(LayoutSize.FILL, LayoutSize.WRAP)
    }
}
