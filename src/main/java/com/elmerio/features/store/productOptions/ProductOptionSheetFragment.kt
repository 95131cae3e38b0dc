package com.elmerio.features.store.productOptions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import databinding.FragmentTabBinding

/** The product options sheet. It holds what its area gives it. */
class ProductOptionSheetFragment : BaseBottomSheetFragment<FragmentTabBinding, ProductOptionsViewModel>() {
    override val viewModel: ProductOptionsViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)

    /** Gets the cart once the sheet has changed it. */
    var cartCallback: ((Any?) -> Any)? = null
}
