package com.elmerio.features.store.loyaltyProgram.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.store.loyaltyProgram.LoyaltyProgramViewModel
import databinding.FragmentTabBinding

/** The sheet to exchange loyalty points. It holds what its area gives it. */
class ExchangePointsSheetFragment : BaseBottomSheetFragment<FragmentTabBinding, LoyaltyProgramViewModel>() {
    override val viewModel: LoyaltyProgramViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
