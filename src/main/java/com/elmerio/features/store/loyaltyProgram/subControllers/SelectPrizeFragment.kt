package com.elmerio.features.store.loyaltyProgram.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import com.elmerio.features.store.loyaltyProgram.LoyaltyProgramViewModel
import databinding.FragmentTabBinding

/** The loyalty prizes to pick from. It holds what its area gives it. */
class SelectPrizeFragment : BaseFragment<FragmentTabBinding, LoyaltyProgramViewModel>() {
    override val viewModel: LoyaltyProgramViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
