/*
 * Runs the store search screen. Typing a query or tapping a past one submits it, the view model
 * delivers each product page as an event, and handleEvent fills the product list and the filter
 * chips. A fresh search or a new sort replaces the list. loadNextPage appends the page after
 * nextCursor, and the appending flag tells handleEvent which of the two cases it is in. The query,
 * sort key and picked filters are kept on the fragment so every request repeats them. Errors end
 * loading and, when the list is empty, show a retry view.
 */
package com.elmerio.features.store.search

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.AppConfig
import app.di.FilterCache
import app.di.ViewUtils
import app.home.ProductGridAction
import app.repository.DataStoreManager
import app.repository.LayoutType
import app.repository.SearchHistoryDataStore
import app.repository.VerticalFlowProvider
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import com.elmerio.domain.responseHandler.ApplicationError
import com.elmerio.features.store.sortSheet.SortingSheetFragment
import com.elmerio.models.BaseModel
import com.elmerio.models.ProductsCategory
import databinding.FilterItemBinding
import databinding.SearchFragmentBinding
import filters.FilterAdapter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import productdetails.ProductsAdapter
import search.AvailabilityNotifyHandler
import search.FilterListHandler
import search.FilterListUpdater
import search.FilterSelectionHandler
import search.ProductActionHandler
import search.ScrollListener
import search.SearchFragmentSupplier
import search.SortOptionsProvider
import search.loadLayoutMode
import search.showSearchKeyboard
import search.submitSearchQuery

/** The store search: past queries, and the products named with the query, paged, sorted, filtered, as a list or a grid. */
class SearchFragment : BaseFragment<SearchFragmentBinding, SearchViewModel>() {
    override val viewModel: SearchViewModel by viewModels()
    /**
     * Filled by loadSearchHistory; tapping a row fills the search field and submits that query
     * again, as set up in setupAdapterListener.
     */
    val historyAdapter = SearchHistoryAdapter()
    private var historyShown = false

    /**
     * Read on first use rather than at construction.
     */
    val languageWords by lazy { component.languageWords() }
    /**
     * Both stores wrap the same DataStoreManager from the provider: one holds past queries, the
     * other the list or grid choice that showLayout saves.
     */
    val searchHistoryDataStore by lazy { SearchHistoryDataStore(component.dataStoreManagerProvider.get() as DataStoreManager) }
    val listTypeDataStore by lazy { VerticalFlowProvider(component.dataStoreManagerProvider.get() as DataStoreManager) }
    val currencyDataStore by lazy { component.dualStoreHolder() }
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
    val launcherInput = Intent()

    /**
     * The query last submitted; loadNextPage and the sort sheet reuse it, so paging and sorting
     * stay on the same search.
     */
    var searchQuery = ""
    /**
     * Key of the chosen sort option, null until one is picked; every later page request sends it.
     */
    var sortBy: String? = null
    /**
     * True when the smallest screen width is at least 600dp. Then pages ask for 15 products and
     * the grid has 3 columns; otherwise 7 products and 2 columns.
     */
    val isLargePageSize get() = resources.configuration.smallestScreenWidthDp >= 600
    /**
     * When set, setupViews opens on the results layout instead of the history.
     */
    var isSearchSubmitted = false
    var isFilterReady = false
    /**
     * Filters the customer picked. When this is null or empty, requests send no filter map; submit
     * clears it.
     */
    var selectedFilters: ArrayList<BaseModel.Filter>? = null
    /**
     * Filters offered by the latest first page, with the picked ones put in their place; code
     * outside this class replaces it only through setFilterList.
     */
    var filterList = ArrayList<BaseModel.Filter>()
        private set
    /** The filters sheet's result, delivered to FilterListUpdater. */
    val filterResult = MutableLiveData<ArrayList<BaseModel.Filter>?>(null)
    val gridSpanCount get() = if (isLargePageSize) 3 else 2
    val adapter = ProductsAdapter()
    private var filterAdapter: FilterAdapter? = null
    /** The next page's cursor; none after the last. */
    var nextCursor: String? = null
    /**
     * True while a next-page request is out, so handleEvent appends instead of replacing. Each
     * event and each action resets it.
     */
    private var appending = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = SearchFragmentBinding.inflate(inflater, container, false)

    fun setFilterList(filters: ArrayList<BaseModel.Filter>) {
        filterList = filters
    }

    /**
     * Showing the spinner also hides the empty view; hiding the spinner leaves the empty view as
     * it is.
     */
    fun showLoading(show: Boolean) {
        binding?.progressBar?.visibility = if (show) View.VISIBLE else View.GONE
        if (show) binding?.emptyView?.visibility = View.GONE
    }

    /**
     * Takes only the first emission of the stored history, so later changes appear only when this
     * runs again. The empty-state view shows exactly when that history is empty.
     */
    suspend fun loadSearchHistory() {
        val history = searchHistoryDataStore.history.first()
        historyAdapter.items.clear()
        historyAdapter.items.addAll(history)
        historyAdapter.notifyDataSetChanged()
        binding?.historyContainer?.emptyStateView?.visibility = if (history.isEmpty()) View.VISIBLE else View.GONE
        setHistoryShown(this, true)
    }

    /**
     * Gives the list a one-column grid manager and a ScrollListener bound to this fragment.
     */
    fun setupVerticalList() {
        val list = binding?.recyclerView ?: return
        list.addOnScrollListener(ScrollListener(ViewUtils.setGridLayoutManager(list, 1), this))
    }

    /** Loads the next page of the search shown, if there is one and none is loading. */
    fun loadNextPage() {
        // Without a cursor there is no next page, so nothing loads.
        val cursor = nextCursor ?: return
        // Skips the call while a request is in flight, so repeated scroll callbacks do not stack
        // requests.
        if (viewModel.loading) return
        // Set before the request so that the resulting event is appended.
        appending = true
        // The cached filter params are sent only when filters are picked. For example, an empty
        // selectedFilters sends null even if the cache still holds entries.
        val filters = if (selectedFilters.isNullOrEmpty()) null else FilterCache.filterParams
        viewModel.searchProducts(searchQuery, sortBy, if (isLargePageSize) 15 else 7, filters, cursor)
    }

    /**
     * A new query drops the picked filters and empties the filter cache, so its first page is
     * unfiltered.
     */
    private fun submit(query: String) {
        val binding = binding ?: return
        searchQuery = query
        selectedFilters = null
        FilterCache.filterParams = LinkedHashMap()
        // Switches from the history panel to the results and sort bar before the request starts.
        binding.historyContainer.root.visibility = View.GONE
        binding.arrangeSortView.visibility = View.VISIBLE
        showLoading(true)
        // Runs in the fragment's scope, not the view's, so the submission survives the view being
        // recreated.
        lifecycleScope.launch { submitSearchQuery(query) }
    }

    /**
     * Saves the choice first. The old scroll listeners are then dropped so that only the listener
     * added by the reloaded layout remains attached.
     */
    private fun showLayout(type: LayoutType) {
        lifecycleScope.launch {
            listTypeDataStore.save(type)
            binding?.recyclerView?.clearOnScrollListeners()
            loadLayoutMode()
        }
    }

    override fun setupViews() {
        // Assumes the view exists; setupViews is called with a live binding.
        val binding = binding!!
        val words = languageWords.pages.search
        val field = binding.toolbarLayout.searchLayout.searchBar.searchField.etSearch
        field.hint = words["placeholder"]
        // Only the keyboard's search action submits and is reported as handled; returning false
        // for other actions leaves them to the field.
        field.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) submit(field.text.toString()) }
        }
        binding.toolbarLayout.btnBack.setOnClickListener { SearchFragmentSupplier(this, 2)() }
        binding.historyContainer.rvHistory.layoutManager = LinearLayoutManager(requireContext())
        binding.historyContainer.rvHistory.adapter = historyAdapter
        binding.historyContainer.emptyStateView.setTextMessage(words["no_history"].orEmpty())
        binding.historyContainer.btnDeleteHistory.text = words["delete_history"]
        // Shown as a child of this fragment, which is what the sheet's cast of parentFragment
        // relies on.
        binding.historyContainer.btnDeleteHistory.setOnClickListener { AlertDeleteSearchHistorySheetFragment().show(childFragmentManager, null) }
        binding.emptyView.setButtonAction { SearchFragmentSupplier(this, 0)() }
        // Looks up a button by id; it must exist in the layout, or the !! throws. The helper then
        // sets the button's word and its click action.
        fun button(id: Int, word: String, onClick: () -> Unit) = binding.root.findViewById<TextView>(id)!!.run {
            text = words[word]
            setOnClickListener { onClick() }
        }
        button(R.id.btnFilter, "filter") { FilterListHandler(this)(filterList) }
        button(R.id.btnSort, "sort", ::openSort)
        button(R.id.btnList, "list") { showLayout(LayoutType.Vertical) }
        button(R.id.btnGrid, "grid") { showLayout(LayoutType.Grid) }
        binding.recyclerView.adapter = adapter
        // Restores the results layout when a search was already submitted before the view was
        // created.
        if (isSearchSubmitted) {
            binding.historyContainer.root.visibility = View.GONE
            binding.arrangeSortView.visibility = View.VISIBLE
        }
        // Built here on each view creation, so setupAdapterListener must attach its click handler
        // after this.
        filterAdapter = FilterAdapter(FilterItemBinding.inflate(layoutInflater, null, false))
        binding.rvFilters.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvFilters.adapter = filterAdapter
        // History and layout load one after the other in a single view-scoped coroutine.
        viewLifecycleOwner.lifecycleScope.launch {
            loadSearchHistory()
            loadLayoutMode()
        }
        // Kept in its own coroutine so the keyboard does not wait for the history to load.
        viewLifecycleOwner.lifecycleScope.launch { binding.showSearchKeyboard() }
    }

    /**
     * The provider's list is cast to sort options without a check. A pick stores its key and
     * requests the first page again without a cursor, so the new order replaces the list.
     */
    @Suppress("UNCHECKED_CAST")
    private fun openSort() = SortingSheetFragment().also { sheet ->
        sheet.options = SortOptionsProvider(this)() as List<ProductsCategory.SortOption>
        sheet.onSelect = {
            sortBy = it.key
            showLoading(true)
            val filters = if (selectedFilters.isNullOrEmpty()) null else FilterCache.filterParams
            viewModel.searchProducts(searchQuery, sortBy, if (isLargePageSize) 15 else 7, filters)
        }
    }.show(childFragmentManager, null)

    override fun setupAdapterListener() {
        // Puts the tapped query into the field so it matches the search about to run.
        historyAdapter.onClick = {
            binding?.toolbarLayout?.etSearch?.setText(it)
            submit(it)
        }
        filterAdapter?.onClick = { FilterSelectionHandler(this)(filterList, it) }
        adapter.onProductClick = { ProductActionHandler(this, 2)(it.id, it.type.orEmpty()) }
        // Passes the product's current favorite state, treating a missing favorite as false.
        adapter.onWishlistClick = { ProductActionHandler(this, 1)(it.id, it.favorite?.status == true) }
        adapter.onProductAction = {
            when (it) {
                is ProductGridAction.AddToCart -> ProductActionHandler(this, 0)(it.productId, it.type)
                is ProductGridAction.NotifyMe -> AvailabilityNotifyHandler(this)(it.productId, it.availabilityNotify)
            }
        }
    }

    override fun setupObservers() {
        // Observes with the fragment as owner, and only when nothing observes yet, so repeated
        // calls never run FilterListUpdater twice for one result.
        if (!filterResult.hasObservers()) filterResult.observe(this) { FilterListUpdater(this)(it) }
    }

    override fun handleAction(action: Any) {
        // Any action ends loading and append mode, so after a failed next-page request
        // loadNextPage can try again.
        showLoading(false)
        appending = false
        val message = (action as? ApplicationError)?.message
        // Only an ApplicationError with a message shows the retry view, and only on an empty list;
        // products already shown stay in place.
        if (message != null && adapter.items.isEmpty()) binding?.emptyView?.run {
            setTextMessage(message)
            setButtonText(languageWords.common.elements["retry"])
            visibility = View.VISIBLE
        }
        super.handleAction(action)
    }

    override fun handleEvent(event: Any) {
        // Events other than a search page are ignored.
        val page = event as? BaseModel.SearchPage ?: return
        val binding = binding ?: return
        showLoading(false)
        val products = page.products.orEmpty()
        if (appending) {
            adapter.items.addAll(products)
            // The insert starts at the old size: with 14 items and 7 new ones, the size is 21, so
            // the range starts at 14 and counts 7.
            adapter.notifyItemRangeInserted(adapter.items.size - products.size, products.size)
        } else {
            adapter.replaceItems(ArrayList(products))
            // A new first page always starts at the top.
            binding.recyclerView.scrollToPosition(0)
            // Each filter in the response is replaced by the first picked filter that
            // FilterLabelMatcher accepts for it, so picks survive the refresh; unmatched filters
            // stay as received.
            filterList = ArrayList(page.filters.orEmpty().map { found -> selectedFilters?.firstOrNull(app.di.FilterLabelMatcher(found)) ?: found })
            filterAdapter?.items?.run { clear(); addAll(filterList) }
            filterAdapter?.notifyDataSetChanged()
            // The no-results message appears only for an empty first page; an empty appended page
            // changes nothing on screen.
            if (products.isEmpty()) binding.emptyView.run {
                setTextMessage(languageWords.pages.search["no_results"].orEmpty())
                visibility = View.VISIBLE
            }
        }
        appending = false
        // Taken from every page; a null cursor stops loadNextPage.
        nextCursor = page.nextCursor
    }

    companion object {
        fun setHistoryShown(fragment: SearchFragment, shown: Boolean) {
            fragment.historyShown = shown
        }
    }
}
