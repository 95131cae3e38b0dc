package com.elmerio.features.hostStoreFragment.branches

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import databinding.FragmentTabBinding

/** The branch picker sheet. It holds what its area gives it. */
class BranchesSheetFragment : BaseBottomSheetFragment<FragmentTabBinding, BranchesViewModel>() {
    override val viewModel: BranchesViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
