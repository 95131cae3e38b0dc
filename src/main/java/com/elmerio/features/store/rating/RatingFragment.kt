/*
 * Lists the customer's rateable and rated orders. setupViews loads the ratings, and the resulting
 * state, a list of orders, replaces the adapter's orders in handleState. The title shows
 * "no_ratings" when that list is empty. Each row's text and its tap both follow the order's
 * edit-period flag.
 */
package com.elmerio.features.store.rating

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import com.elmerio.models.Order
import databinding.FragmentOrdersBinding
import orders.OrdersAdapter

/** The customer's orders that can be rated or have been, each with its rating state; a tapped one opens its rating, as the order's rating row does. */
class RatingFragment : BaseFragment<FragmentOrdersBinding, RatingViewModel>() {
    override val viewModel: RatingViewModel by viewModels()
    private val adapter = OrdersAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentOrdersBinding.inflate(inflater, container, false)

    override fun setupViews() {
        val words = component.languageWords().pages.rating
        // A null flag counts as closed and shows "rate_order". A missing word shows as empty text.
        adapter.details = { words[if (it.isEditPeriodOpen == true) "your_rating" else "rate_order"].orEmpty() }
        // The flag passed on uses the same null-as-false rule as the row text.
        adapter.onOrderClick = { navigate(R.id.ratingDetailsFragment, bundleOf("order_id" to it.id, "is_edit_period_open" to (it.isEditPeriodOpen == true))) }
        binding?.rvItems?.adapter = adapter
        viewModel.loadRatings()
    }

    @Suppress("UNCHECKED_CAST")
    override fun handleState(state: Any?) {
        // The cast is unchecked, and any state that is not a List is ignored.
        val orders = state as? List<Order> ?: return
        binding?.tvTitle?.text = component.languageWords().let { if (orders.isEmpty()) it.pages.rating["no_ratings"] else it.common.titles["rating"] }
        adapter.orders.apply { clear(); addAll(orders) }
        // The whole list is redrawn, because the orders were cleared and refilled.
        adapter.notifyDataSetChanged()
    }
}
