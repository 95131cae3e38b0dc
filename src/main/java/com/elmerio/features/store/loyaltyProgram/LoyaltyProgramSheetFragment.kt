package com.elmerio.features.store.loyaltyProgram

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import databinding.FragmentTabBinding

/** The loyalty program sheet. It holds what its area gives it. */
class LoyaltyProgramSheetFragment : BaseBottomSheetFragment<FragmentTabBinding, LoyaltyProgramViewModel>() {
    override val viewModel: LoyaltyProgramViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
