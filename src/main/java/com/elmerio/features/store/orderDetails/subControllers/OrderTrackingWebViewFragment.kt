/*
 * A screen for an order's tracking page that inflates FragmentTabBinding and binds no content.
 * viewModels() gives it its own OrderDetailsViewModel, scoped to this fragment and not shared with
 * the order details screen.
 */
package com.elmerio.features.store.orderDetails.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import com.elmerio.features.store.orderDetails.OrderDetailsViewModel
import databinding.FragmentTabBinding

/** An order's tracking web page. It holds what its area gives it. */
class OrderTrackingWebViewFragment : BaseFragment<FragmentTabBinding, OrderDetailsViewModel>() {
    override val viewModel: OrderDetailsViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
