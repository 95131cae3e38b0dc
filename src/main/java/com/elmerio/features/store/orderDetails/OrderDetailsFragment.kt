package com.elmerio.features.store.orderDetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import databinding.FragmentTabBinding

/** An order's details. It holds what its area gives it. */
class OrderDetailsFragment : BaseFragment<FragmentTabBinding, OrderDetailsViewModel>() {
    override val viewModel: OrderDetailsViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
