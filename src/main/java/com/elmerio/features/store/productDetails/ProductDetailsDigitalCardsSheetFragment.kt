package com.elmerio.features.store.productDetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import databinding.FragmentTabBinding

/** The sheet of a product's digital cards. It holds what its area gives it. */
class ProductDetailsDigitalCardsSheetFragment : BaseBottomSheetFragment<FragmentTabBinding, ProductDetailsViewModel>() {
    override val viewModel: ProductDetailsViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
