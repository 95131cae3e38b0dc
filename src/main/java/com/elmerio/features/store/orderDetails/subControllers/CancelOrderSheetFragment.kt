package com.elmerio.features.store.orderDetails.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.store.orderDetails.OrderDetailsViewModel
import app.adapters.ClickDispatcher
import databinding.FragmentTabBinding

/** The sheet to cancel an order. It holds what its area gives it. */
class CancelOrderSheetFragment : BaseBottomSheetFragment<FragmentTabBinding, OrderDetailsViewModel>() {
    override val viewModel: OrderDetailsViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)

    var onConfirm: (() -> Unit)? = null

    /** Its one button confirms: [onConfirm], then the sheet closes. */
    override fun bindViews() {
        (mBinding as? FragmentTabBinding)?.tvTitle?.run {
            setText(android.R.string.ok)
            setOnClickListener(ClickDispatcher(this@CancelOrderSheetFragment, 7))
        }
    }
}
