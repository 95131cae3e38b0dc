package com.elmerio.features.store.orderDetails.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.store.orderDetails.OrderDetailsViewModel
import databinding.FragmentTabBinding

/** An ordered product's options. It holds what its area gives it. */
class OrderProductOptionsSheetFragment : BaseBottomSheetFragment<FragmentTabBinding, OrderDetailsViewModel>() {
    override val viewModel: OrderDetailsViewModel by viewModels()

    val settingsManager by lazy { component.languageWords() }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
