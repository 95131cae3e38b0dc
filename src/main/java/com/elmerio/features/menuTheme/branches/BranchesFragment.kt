package com.elmerio.features.menuTheme.branches

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import com.elmerio.models.Branch
import databinding.BranchesBinding

/** The branch picker: the restaurant's branches and the other places, one of which is chosen and saved. */
class BranchesFragment : BaseFragment<BranchesBinding, BranchesViewModel>() {
    override val viewModel: BranchesViewModel by viewModels()
    var selectedBranch: Branch? = null
    val branchAdapter = BranchesAdapter()
    val branchesAdapter = BranchesAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = BranchesBinding.inflate(inflater, container, false)
}
