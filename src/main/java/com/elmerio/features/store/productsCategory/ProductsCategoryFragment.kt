/*
 * Shows products in a two-column grid. The source is a "products" list given in the arguments,
 * which is never reloaded, or pages from the view model for selectedCategoryId. Pages arrive in
 * handleEvent as CollectionsResponseBody: page one replaces the list, later pages are appended,
 * and pageCursor becomes the next page number or null. The scroll listener loads pageCursor when
 * the list hits bottom and nothing is loading. With a category id, the store's categories are
 * fetched to find that category for its title and subcategory tabs, and tab changes go to
 * TabSelectionListener.
 */
package com.elmerio.features.store.productsCategory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.CollectionsResponseBody
import app.di.AppComponent
import app.di.AppConfig
import app.di.FilterCache
import app.home.ProductGridAction
import app.lorraVik.AddBookingProductToCart
import app.lorraVik.AvailabilityNotifyRoute
import app.lorraVik.ProductDetailsRoute
import app.lorraVik.ProductWishlistRoute
import app.productui.TabSelectionListener
import com.elmerio.bases.BaseFragment
import com.elmerio.models.BaseModel
import com.elmerio.models.Product
import com.elmerio.models.ResponseListModel
import com.elmerio.models.StoreCategory
import databinding.FragmentProductsCategoryBinding
import productdetails.ProductsAdapter

/**
 * Products in cells, a page at a time as the list is scrolled to its end: a category's ("category_id";
 * "offers": those on sale) with a tab for each of its subcategories, the latest ones without an id, or
 * the "products" given. A tap opens the product, its button the product or its booking, a like the wish
 * list, notify-me its sheet.
 */
class ProductsCategoryFragment : BaseFragment<FragmentProductsCategoryBinding, ProductsCategoryViewModel>() {
    override val viewModel: ProductsCategoryViewModel by viewModels()

    /**
     * This is read from AppConfig on every access, not cached.
     */
    val appData get() = AppConfig.appData

    var categoryId: String? = null

    /**
     * Loads use this, not categoryId, and it starts equal to categoryId on the first load.
     */
    var selectedCategoryId: String? = null

    var tabSelected = false

    /** The next page to load; none after the last. */
    var pageCursor: String? = null

    val adapter = ProductsAdapter()

    /**
     * A null cursor loads page 1. Any other cursor must be a decimal string, or toInt throws
     * NumberFormatException.
     */
    fun loadProducts(cursor: String?) = viewModel.loadProducts(selectedCategoryId, cursor?.toInt() ?: 1, false)

    /** Loads the first page again, skipping the cache, as a pull on the list does. */
    fun refresh() = viewModel.loadProducts(selectedCategoryId, 1, true)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentProductsCategoryBinding.inflate(inflater, container, false)

    override fun setupViews() {
        categoryId = arguments?.getString("category_id")
        val binding = binding!!
        val words = component.languageWords()
        val given = arguments?.getParcelableArrayList<Product>("products")
        // A "title" argument wins. For a category other than "offers" the title stays null until
        // showCategory sets the category's name.
        binding.tvTitle.text = arguments?.getString("title") ?: when {
            given != null -> words.pages.products["title"]
            categoryId == null -> words.pages.products["latest"]
            categoryId == "offers" -> words.pages.offer["title"]
            else -> null
        }
        binding.rvProducts.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvProducts.adapter = adapter
        binding.rvProducts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false at the bottom. The loading check stops a second
                // request for the same page while one is in flight.
                if (!recyclerView.canScrollVertically(1) && pageCursor != null && !viewModel.loading) loadProducts(pageCursor)
            }
        })
        // A given list cannot be reloaded, so the spinner is just stopped.
        binding.swipeRefresh.setOnRefreshListener { if (given == null) refresh() else binding.swipeRefresh.isRefreshing = false }
        if (given != null) {
            adapter.replaceItems(given)
        } else {
            // The categories are fetched again each time the view is built, and only to fill the
            // title and tabs.
            if (categoryId != null) viewModel.handleRequest(AppComponent.provideStoreDataRepository(component).observeCategories(false), ::showCategory)
            if (adapter.items.isEmpty()) {
                selectedCategoryId = categoryId
                // Filters are reset to an empty map before the first page is loaded.
                FilterCache.filterParams = LinkedHashMap()
                loadProducts(null)
            }
        }
    }

    override fun setupAdapterListener() {
        adapter.onProductClick = { openProduct(it.id, it.type) }
        // The status is true only when a favourite exists and its status is true.
        adapter.onWishlistClick = { navigate(ProductWishlistRoute(it.id, it.favorite?.status == true), false) }
        adapter.onProductAction = {
            when (it) {
                is ProductGridAction.AddToCart -> openProduct(it.productId, it.type)
                is ProductGridAction.NotifyMe -> navigate(AvailabilityNotifyRoute(it.productId, it.availabilityNotify), false)
            }
        }
    }

    /**
     * The "booking" type opens the booking route, and every other type, null included, opens the
     * product details.
     */
    private fun openProduct(id: Long, type: String?) =
        navigate(if (type == "booking") AddBookingProductToCart(id) else ProductDetailsRoute(id, false), false)

    /** The title and subcategory tabs of the category shown, found in the store's categories. */
    private fun showCategory(answer: Any?) {
        // An answer that is not a list model gives an empty list, and find then returns null.
        val categories = ((answer as? ResponseListModel<*>)?.data).orEmpty().filterIsInstance<StoreCategory>()
        val category = find(categories) ?: return
        // The view may be gone by the time the answer arrives.
        val binding = binding ?: return
        binding.tvTitle.text = category.name
        val subcategories = category.items.orEmpty()
        // With no subcategories no tabs are shown. An existing tab count means the tabs were
        // already built for this view, so they are not added twice.
        if (subcategories.isEmpty() || binding.tabs.tabCount > 0) return
        binding.tabs.visibility = View.VISIBLE
        (listOf(null) + subcategories).forEach { subcategory ->
            val title = TextView(requireContext()).apply { text = subcategory?.name ?: component.languageWords().blocks.home["display_all"] }
            // The first tab has a null tag and the "display_all" title. Every other tab's tag is
            // its subcategory.
            binding.tabs.addTab(binding.tabs.newTab().setCustomView(title).setTag(subcategory))
        }
        // The listener is added once per view, right after the tabs it serves are built.
        binding.tabs.addOnTabSelectedListener(TabSelectionListener(this, 3))
    }

    /**
     * Searches depth-first: each level is checked before its children. For example, id "7" under
     * top category "2" is missed at the top and found inside "2"'s items.
     */
    private fun find(categories: List<StoreCategory>): StoreCategory? =
        categories.firstOrNull { it.id == categoryId } ?: categories.firstNotNullOfOrNull { find(it.items.orEmpty()) }

    override fun handleAction(action: Any) {
        // Every action, errors included, stops the refresh spinner before the base class handles
        // it.
        binding?.swipeRefresh?.isRefreshing = false
        super.handleAction(action)
    }

    override fun handleEvent(event: Any) {
        // Events other than a page are ignored.
        val page = event as? CollectionsResponseBody<*> ?: return
        binding?.swipeRefresh?.isRefreshing = false
        // Without pagination, a default Pagination decides replace-or-append and the next cursor.
        val pagination = page.pagination ?: BaseModel.Pagination()
        val products = page.data.orEmpty().filterIsInstance<Product>()
        // A page number of 1 or less replaces the list, so a pull to refresh drops all appended
        // pages.
        if (pagination.currentPage <= 1) {
            adapter.replaceItems(ArrayList(products))
        } else {
            adapter.items.addAll(products)
            // For example, 20 items plus 10 new ones makes 30, and the insert is reported at
            // position 20 with a count of 10.
            adapter.notifyItemRangeInserted(adapter.items.size - products.size, products.size)
        }
        // For example, page 2 of 5 gives "3", and page 5 of 5 gives null, which ends loading.
        pageCursor = if (pagination.currentPage < pagination.totalPages) "${pagination.currentPage + 1}" else null
    }
}
