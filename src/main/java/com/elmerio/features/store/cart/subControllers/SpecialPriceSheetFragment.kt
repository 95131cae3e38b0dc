package com.elmerio.features.store.cart.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.store.cart.CartViewModel
import databinding.FragmentTabBinding

/** The cart's special price request sheet. It holds what its area gives it. */
class SpecialPriceSheetFragment : BaseBottomSheetFragment<FragmentTabBinding, CartViewModel>() {
    override val viewModel: CartViewModel by viewModels()
    var callback: (() -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
