package com.elmerio.features.hostStoreFragment.paymentDisableDialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.bases.EmptyViewModel
import databinding.FragmentTabBinding

/** The sheet that tells the customer the store takes no payments now. It holds what its area gives it. */
class PaymentDisableSheetFragment : BaseBottomSheetFragment<FragmentTabBinding, EmptyViewModel>() {
    override val viewModel: EmptyViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
