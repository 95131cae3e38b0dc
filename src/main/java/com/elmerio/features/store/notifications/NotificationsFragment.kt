/*
 * Lists the signed-in customer's notifications as plain text rows, loading more as the list
 * reaches its bottom and starting over on pull to refresh. The view model sends each loaded page
 * as a PageType action. handleAction adds that page to the shared items list, or replaces the list
 * when it is page 1. It then redraws, stops the refresh and shimmer, and shows the empty view only
 * if no items remain. Tapping a row that names a product asks the view model for it, and the
 * resulting ProductDetailsAction opens its details.
 */
package com.elmerio.features.store.notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.repository.UserRepository
import app.store.lambdas.PageType
import app.store.lambdas.ProductDetailsAction
import app.store.lambdas.RefreshingCoroutine
import app.store.lambdas.ShimmerLoadingCoroutine
import com.elmerio.R
import com.elmerio.models.NotificationModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.NotificationsBinding
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The signed-in customer's notifications: pull to refresh, the next page at the list's end; one naming a product opens it. */
@AndroidEntryPoint
class NotificationsFragment : Hilt_NotificationsFragment() {
    @Inject
    lateinit var userDataStore: UserRepository

    override val viewModel: NotificationsViewModel by viewModels()
    /**
     * The adapter reads this list directly; only handleAction changes it, and it must be followed
     * by a redraw.
     */
    val items = ArrayList<NotificationModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = NotificationsBinding.inflate(inflater, container, false)

    override fun setupViews() {
        val binding = binding!!
        binding.rvNotifications.layoutManager = LinearLayoutManager(requireContext())
        binding.rvNotifications.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = items.size

            // Each row is a bare TextView with 24-pixel padding; no layout is inflated.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 24, 24, 24) }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = items[position]
                (holder.itemView as TextView).text = "${item.title}\n${item.body.orEmpty()}"
                // Rows without a productId do nothing when tapped.
                holder.itemView.setOnClickListener { item.productId?.let(viewModel::openProduct) }
            }
        }
        binding.rvNotifications.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(list: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) false means the bottom is reached. The isNotEmpty check
                // stops an empty list from asking for a page before the first one arrives.
                // Repeated calls during a load are dropped by the view model's loading flag.
                if (items.isNotEmpty() && !list.canScrollVertically(1)) viewModel.loadMore()
            }
        })
        // Launched in the view's lifecycle scope, so the work is cancelled when the view is
        // destroyed.
        binding.swipeRefreshLayout.setOnRefreshListener { viewLifecycleOwner.lifecycleScope.launch { RefreshingCoroutine(this@NotificationsFragment, binding)(this) } }
        viewLifecycleOwner.lifecycleScope.launch { ShimmerLoadingCoroutine(this@NotificationsFragment)(this) }
    }

    override fun handleAction(action: Any) {
        when (action) {
            is PageType -> {
                @Suppress("UNCHECKED_CAST")
                val page = action.page.a as List<NotificationModel>
                // Page number 1 means a fresh load, so the old rows go first; any later page is
                // appended.
                if (action.page.b == 1) items.clear()
                items.addAll(page)
                binding?.run {
                    rvNotifications.adapter!!.notifyDataSetChanged()
                    swipeRefreshLayout.isRefreshing = false
                    shimmerLayout.stopShimmer()
                    shimmerLayout.visibility = View.GONE
                    // Checked after the merge, so the empty view only shows when nothing at all is
                    // loaded.
                    emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                }
            }
            is ProductDetailsAction -> navigate(R.id.productDetailsFragment, bundleOf("product_id" to action.data.id))
            else -> super.handleAction(action)
        }
    }
}
