package com.elmerio.features.store.orders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import databinding.FragmentTabBinding

/** The customer's orders. It holds what its area gives it. */
class OrdersFragment : BaseFragment<FragmentTabBinding, OrdersViewModel>() {
    override val viewModel: OrdersViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
