package com.elmerio.features.store.productDetails.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.store.productDetails.ProductDetailsViewModel
import com.elmerio.models.ProductDetails
import databinding.FragmentTabBinding

/** A digital product's details sheet. It holds what its area gives it. */
class DigitalProductDetailsSheetFragment : BaseBottomSheetFragment<FragmentTabBinding, ProductDetailsViewModel>() {
    override val viewModel: ProductDetailsViewModel by viewModels()

    var onDismissAction: (() -> Unit)? = null
    var onPrimaryAction: (() -> Unit)? = null
    var onSecondaryAction: (() -> Unit)? = null
    var onAvailabilityClick: ((ArrayList<*>) -> Unit)? = null

    fun productDetails() = arguments?.getParcelableCompat<ProductDetails>(AppConstants.DATA)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
