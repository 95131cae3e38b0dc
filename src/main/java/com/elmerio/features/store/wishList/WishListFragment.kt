/*
 * Shows the wish list as a two-column grid of ProductCellView cells backed by items, which
 * handleState replaces whenever the view model publishes a list. Setup asks the view model to open
 * with the screen's arguments. The view model acts on that request only once per instance. Taps on
 * a cell, its image or its add-to-cart button all fire one ActionClickListener with code 10 and
 * the row's Favorite. Heart taps call change, which answers with a new list.
 */
package com.elmerio.features.store.wishList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ActionClickListener
import app.lorraVik.AddBookingProductToCart
import app.lorraVik.ProductDetailsRoute
import app.productcell.ProductCellView
import com.elmerio.bases.BaseFragment
import com.elmerio.domain.responseHandler.ApplicationError
import com.elmerio.models.Product
import databinding.WishListBinding
import favorites.FavoriteHolder

/**
 * The customer's wish list; opened with a product ("product_id", "liked") it first adds that product, or
 * removes it. A row opens its product, its heart takes it off the list.
 */
class WishListFragment : BaseFragment<WishListBinding, WishListViewModel>() {
    override val viewModel: WishListViewModel by viewModels()
    /**
     * Only handleState changes this list, and the adapter reads it, so the count stays right after
     * each notify.
     */
    val items = ArrayList<Product.Favorite>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = WishListBinding.inflate(inflater, container, false)

    override fun setupViews() {
        val binding = binding!!
        val words = component.languageWords()
        binding.tvTitle.text = words.common.titles["wishlist"]
        binding.emptyView.setTextMessage(words.pages.wishlist["empty"].orEmpty())
        binding.rvProducts.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvProducts.adapter = object : RecyclerView.Adapter<FavoriteHolder>() {
            override fun getItemCount() = items.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FavoriteHolder(ProductCellView(parent.context)).apply {
                // Booking products open AddBookingProductToCart and other products open
                // ProductDetailsRoute; a null product does nothing.
                onProductClick = { it?.let { p -> navigate(if (p.type == "booking") AddBookingProductToCart(p.id) else ProductDetailsRoute(p.id, false), false) } }
            }

            override fun onBindViewHolder(holder: FavoriteHolder, position: Int) {
                // A new listener is made on each bind, so it always carries the Favorite now at
                // this position.
                val click = ActionClickListener(10, holder, items[position])
                (holder.itemView as ProductCellView).run {
                    setData(items[position].product)
                    setOnClickListener(click)
                    onImageClick = { click.onClick(this) }
                    onAddToCartClick = { _, _ -> click.onClick(this) }
                    // The answer is the whole updated list, which comes back through handleState.
                    onLikeClick = { id, liked -> viewModel.change(id, liked) }
                }
            }
        }
        // With no arguments this passes id 0 and liked false; the view model treats 0 as no
        // product, so only the list loads.
        viewModel.open(arguments?.getLong("product_id") ?: 0, arguments?.getBoolean("liked") == true)
    }

    override fun handleState(state: Any?) {
        // Ignores any state that is not a list, and drops entries that are not Favorite.
        val list = state as? List<*> ?: return
        items.clear()
        items.addAll(list.filterIsInstance<Product.Favorite>())
        binding?.run {
            // Redraws the whole grid, because the list is replaced as a whole.
            rvProducts.adapter!!.notifyDataSetChanged()
            emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun handleAction(action: Any) {
        super.handleAction(action)
        // handleState does not run on an error, so an empty list still needs the empty view shown
        // here.
        if (action is ApplicationError && items.isEmpty()) binding?.emptyView?.visibility = View.VISIBLE
    }
}
