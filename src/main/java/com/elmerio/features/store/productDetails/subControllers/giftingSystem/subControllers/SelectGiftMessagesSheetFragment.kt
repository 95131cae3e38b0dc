package com.elmerio.features.store.productDetails.subControllers.giftingSystem.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.store.productDetails.subControllers.giftingSystem.GiftingSystemViewModel
import databinding.FragmentTabBinding

/** The gift message picker sheet. It holds what its area gives it. */
class SelectGiftMessagesSheetFragment : BaseBottomSheetFragment<FragmentTabBinding, GiftingSystemViewModel>() {
    override val viewModel: GiftingSystemViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
