package com.elmerio.features.store.productDetails.subControllers.sizeGuide

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import com.elmerio.features.store.productDetails.ProductDetailsViewModel
import databinding.FragmentTabBinding

/** The size guide's details. It holds what its area gives it. */
class SizeGuideDetailsFragment : BaseFragment<FragmentTabBinding, ProductDetailsViewModel>() {
    override val viewModel: ProductDetailsViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
