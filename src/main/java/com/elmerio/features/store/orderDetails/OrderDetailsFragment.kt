/*
 * Shows one order's products, its reservations and a single rating row, loaded by "order_id".
 * setupViews attaches the three adapters and asks the view model for the order. handleState
 * receives the Order as state, refills each adapter's data, then redraws all three lists.
 * setupAdapterListener wires the taps: a product opens its details, its details button opens
 * OrderProductOptionsSheetFragment, its download button queues its files, and the rating row opens
 * the rating details.
 */
package com.elmerio.features.store.orderDetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.di.FileDownloader
import app.order.details.MultiTypeAdapter
import app.order.details.OrderProductsAdapter
import app.order.details.ReservationsAdapter
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import com.elmerio.features.store.orderDetails.subControllers.OrderProductOptionsSheetFragment
import com.elmerio.models.Order
import com.elmerio.models.OrderRating
import databinding.FragmentOrdersBinding

/** An order's details: its products, reservations and rating row. */
class OrderDetailsFragment : BaseFragment<FragmentOrdersBinding, OrderDetailsViewModel>() {
    override val viewModel: OrderDetailsViewModel by viewModels()
    private val productsAdapter = OrderProductsAdapter()
    /**
     * Handed to ReservationsAdapter as this same list, so refilling it in handleState changes what
     * that adapter shows.
     */
    private val reservations = ArrayList<Any>()
    private val ratingAdapter = MultiTypeAdapter(2)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentOrdersBinding.inflate(inflater, container, false)

    override fun setupViews() {
        binding?.apply {
            rvItems.adapter = productsAdapter
            rvReservations.adapter = ReservationsAdapter(reservations)
            rvRating.adapter = ratingAdapter
        }
        viewModel.loadOrder(requireArguments().getLong("order_id"))
    }

    override fun setupAdapterListener() {
        productsAdapter.onProductClicked = { navigate(R.id.productDetailsFragment, bundleOf("product_id" to it.id)) }
        // Shown through childFragmentManager so the sheet's requireParentFragment is this
        // fragment, and it shares this view model and its Order state.
        productsAdapter.onShowDetailsClicked = { OrderProductOptionsSheetFragment().apply { arguments = bundleOf("product_id" to it.id) }.show(childFragmentManager, null) }
        // Looks the product up by id in the adapter's list; first throws NoSuchElementException if
        // none matches. Each file is queued separately, and a null url becomes an empty string.
        productsAdapter.onDownloadFileClicked = { product ->
            productsAdapter.orderProducts.first { it.id == product.id }.files?.forEach { file ->
                FileDownloader.enqueueDownload(file.url.orEmpty(), requireContext()) { showMessage(it.message) }
            }
        }
        ratingAdapter.extra = { rating: OrderRating ->
            navigate(R.id.ratingDetailsFragment, bundleOf("order_id" to rating.id, "is_edit_period_open" to rating.isEditPeriodOpen))
        }
    }

    override fun handleState(state: Any?) {
        // Any state that is not an Order is ignored.
        val order = state as? Order ?: return
        binding?.tvTitle?.text = "${order.number} ${order.status}"
        productsAdapter.orderProducts.apply { clear(); addAll(order.products.orEmpty()) }
        productsAdapter.storeCurrency = component.dualStoreHolder().getCurrency().symbol.orEmpty()
        reservations.apply { clear(); addAll(order.reservations.orEmpty()) }
        val words = component.languageWords().pages.rating
        // If the edit period is open (true), the row uses "your_rating"; false or null uses
        // "rate_order" and passes false.
        ratingAdapter.items = arrayListOf(OrderRating(order.id, words[if (order.isEditPeriodOpen == true) "your_rating" else "rate_order"], order.isEditPeriodOpen == true))
        binding?.apply { listOf(rvItems, rvReservations, rvRating).forEach { it.adapter?.notifyDataSetChanged() } }
    }
}
