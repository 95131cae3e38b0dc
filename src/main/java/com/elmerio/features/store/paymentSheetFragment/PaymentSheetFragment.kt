/*
 * Shows the payment gateway sheet from its inflated layout alone; nothing here reads arguments or
 * sets listeners.
 */
package com.elmerio.features.store.paymentSheetFragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.bases.EmptyViewModel
import databinding.PaymentSheetBinding

/** The payment gateway sheet. It holds what its area gives it. */
class PaymentSheetFragment : BaseBottomSheetFragment<PaymentSheetBinding, EmptyViewModel>() {
    /**
     * Scoped to this sheet by viewModels(), so it is not shared with the screen that opens it.
     */
    override val viewModel: EmptyViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = PaymentSheetBinding.inflate(inflater, container, false)
}
