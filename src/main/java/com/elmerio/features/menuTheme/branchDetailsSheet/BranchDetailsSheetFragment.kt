package com.elmerio.features.menuTheme.branchDetailsSheet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.menuTheme.branches.BranchesViewModel

/** A branch's details, from its "branch" argument. */
class BranchDetailsSheetFragment : BaseBottomSheetFragment<ViewBinding, BranchesViewModel>() {
    override val viewModel: BranchesViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        TODO("N-branches: show the details of the \"branch\" argument")
}
