/*
 * Shows one brand and its products in a two-column grid. The view model's state carries the brand,
 * which handleState draws. Each page of products arrives as a SearchPage event handled in
 * handleEvent. The cursor from each page decides two things: whether the next page is requested
 * when the grid reaches its end, and whether a page replaces or extends the items.
 */
package com.elmerio.features.store.brandDetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lorraVik.ProductDetailsRoute
import com.elmerio.bases.BaseFragment
import com.elmerio.models.BaseModel
import com.elmerio.models.Brand
import databinding.FragmentBrandDetailsBinding
import extensions.loadImage
import productdetails.ProductsAdapter

/** One brand ("brand_id") and its products: its name and picture, then its products in cells, a page at a time as the list is scrolled to its end; a cell opens its product. */
class BrandDetailsFragment : BaseFragment<FragmentBrandDetailsBinding, BrandDetailsViewModel>() {
    override val viewModel: BrandDetailsViewModel by viewModels()

    /**
     * Kept in the fragment, not in the view, so loaded items survive a rebuilt view; setupViews
     * checks it to skip reloading.
     */
    val adapter = ProductsAdapter()

    /** The next page to load; none after the last. */
    var nextCursor: String? = null

    private val brandId get() = requireArguments().getString("brand_id").orEmpty()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentBrandDetailsBinding.inflate(inflater, container, false)

    override fun setupViews() {
        val binding = binding!!
        binding.rvProducts.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvProducts.adapter = adapter
        binding.rvProducts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // All three must hold: the grid is at its bottom, a further page exists, and no
                // request is running. Before the first page arrives nextCursor is null, so
                // scrolling asks for nothing.
                if (!recyclerView.canScrollVertically(1) && nextCursor != null && !viewModel.loading) viewModel.loadProducts(brandId, nextCursor)
            }
        })
        if (adapter.items.isEmpty()) {
            viewModel.loadBrand(brandId)
            viewModel.loadProducts(brandId, null)
        }
    }

    override fun setupAdapterListener() {
        adapter.onProductClick = { navigate(ProductDetailsRoute(it.id, false), false) }
    }

    override fun handleState(state: Any?) {
        val brand = state as? Brand ?: return
        val binding = binding ?: return
        binding.tvTitle.text = brand.name
        // A brand without a logo hides the image.
        binding.ivBrandLogo.visibility = if (brand.logo == null) View.GONE else View.VISIBLE
        binding.ivBrandLogo.loadImage(brand.logo)
    }

    override fun handleEvent(event: Any) {
        val page = event as? BaseModel.SearchPage ?: return
        val binding = binding ?: return
        val products = page.products.orEmpty()
        // nextCursor still holds the previous page's value here. Null means this is the first
        // page, which replaces the items; otherwise the page is appended, so 15 items plus a page
        // of 15 inserts positions 15 to 29.
        if (nextCursor == null) adapter.replaceItems(ArrayList(products)) else {
            adapter.items.addAll(products)
            adapter.notifyItemRangeInserted(adapter.items.size - products.size, products.size)
        }
        nextCursor = page.nextCursor
        binding.emptyView.setTextMessage(component.languageWords().pages.search["no_results"].orEmpty())
        // The empty view shows only when no product has been loaded at all.
        binding.emptyView.visibility = if (adapter.items.isEmpty()) View.VISIBLE else View.GONE
    }
}
