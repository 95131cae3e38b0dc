/*
 * Lists the customer's orders and opens an order's details on tap, passing its id as "order_id".
 * setupViews sets the title, the adapter and the tap handler, then loads. handleState replaces the
 * adapter's orders with the list found in state.
 */
package com.elmerio.features.store.orders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import com.elmerio.models.Order
import databinding.FragmentOrdersBinding
import orders.OrdersAdapter

/** The customer's orders; a tapped order opens its details. */
class OrdersFragment : BaseFragment<FragmentOrdersBinding, OrdersViewModel>() {
    override val viewModel: OrdersViewModel by viewModels()
    private val adapter = OrdersAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentOrdersBinding.inflate(inflater, container, false)

    override fun setupViews() {
        binding?.tvTitle?.text = component.languageWords().pages.orders["title"]
        binding?.rvItems?.adapter = adapter
        adapter.onOrderClick = { navigate(R.id.orderDetailsFragment, bundleOf("order_id" to it.id)) }
        viewModel.loadOrders()
    }

    @Suppress("UNCHECKED_CAST")
    override fun handleState(state: Any?) {
        // Because of erasure the cast accepts any List, whatever it holds; a state that is not a
        // list is ignored.
        val orders = state as? List<Order> ?: return
        adapter.orders.apply { clear(); addAll(orders) }
        // The whole list is redrawn after each state, since its rows were replaced in full.
        adapter.notifyDataSetChanged()
    }
}
