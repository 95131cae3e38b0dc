/*
 * Searches the menu by text and shows paged results. The keyboard's search action loads page 1.
 * Reaching the list's bottom loads the next page of the same query while pages remain. load stores
 * the query and page, then asks the view model. Results arrive in handleAction and either fill the
 * adapter or show the empty state. A tapped product's details open its options sheet, and a true
 * menuEvent pops this screen.
 */
package com.elmerio.features.menuTheme.search

import adapter.MenuProductsAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ClickDispatcher
import app.menutheme.search.CartState
import app.menutheme.search.ProductDetailsSuccess
import app.menutheme.search.SearchEmptyStateLoader
import app.menutheme.search.SearchProductSuccess
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.elmerio.bases.BaseFragment
import com.elmerio.features.menuTheme.menu.MenuFragment
import com.elmerio.features.store.productOptions.ProductOptionSheetFragment
import databinding.SearchFragmentBinding
import kotlinx.coroutines.launch

/** The menu search: the products named with the text, paged; a tapped one opens its options. */
class MenuSearchFragment : BaseFragment<SearchFragmentBinding, MenuSearchViewModel>() {
    override val viewModel: MenuSearchViewModel by viewModels()
    /**
     * A single adapter reused for every query and page.
     */
    val presenter = MenuProductsAdapter()
    /**
     * Lazy so that the component is first read after the fragment is attached, not at
     * construction.
     */
    val languageWords by lazy { component.languageWords() }
    val currencyDataStore by lazy { component.dualStoreHolder() }
    /**
     * The last searched text, reused when scrolling loads later pages.
     */
    private var query = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = SearchFragmentBinding.inflate(inflater, container, false)

    fun viewBinding() = binding!!

    override fun setupViews() {
        val binding = viewBinding()
        binding.historyContainer.root.visibility = View.GONE
        val field = binding.toolbarLayout.etSearch
        field.hint = languageWords.pages.search["placeholder"]
        // The listener returns true only for the search action, so other editor actions keep their
        // default handling.
        field.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) load(field.text.toString(), 1) }
        }
        binding.toolbarLayout.btnBack.setOnClickListener(ClickDispatcher(this, 2))
        binding.emptyState.setTextMessage(languageWords.pages.search["no_results"].orEmpty())
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = presenter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(list: RecyclerView, dx: Int, dy: Int) {
                val page = viewModel.pagination
                // canScrollVertically(1) is false once the list is at its bottom. For example,
                // with currentPage 2 and totalPages 3 it loads page 3; with 3 of 3 it does
                // nothing.
                if (!list.canScrollVertically(1) && page.currentPage < page.totalPages) load(query, page.currentPage + 1)
            }
        })
        presenter.onClick = { viewModel.getProductDetails(it.id) }
        // An item added from here refreshes the menu, which then shows it in its cart bar.
        MenuFragment.menuEvent.value = null
        // menuEvent was reset to null just above, so a true left from an earlier visit does not
        // pop the screen as soon as it is observed; only true navigates up, and the observer ends
        // with the view.
        MenuFragment.menuEvent.observe(viewLifecycleOwner) { if (it == true) findNavController().navigateUp() }
    }

    /**
     * Records the query and page, then starts the request; a new search always comes here with
     * page 1.
     */
    private fun load(text: String, page: Int) {
        query = text
        // The pager's page is what handleAction later passes to the adapter with the results.
        viewBinding().pager.currentPage = page
        // Zeroing totalPages makes the scroll check fail while it stays zero, so repeated scroll
        // events at the bottom do not fire duplicate requests.
        viewModel.pagination = viewModel.pagination.copy(totalPages = 0)
        viewModel.search(text, page)
    }

    override fun handleAction(action: CartState) {
        // Once the view is destroyed, actions are dropped.
        val binding = binding ?: return
        when (action) {
            is SearchProductSuccess -> if (action.products.isEmpty()) lifecycleScope.launch { SearchEmptyStateLoader(this@MenuSearchFragment, binding).load() } else {
                // Results hide any empty state shown by an earlier search.
                binding.emptyState.visibility = View.GONE
                // Results go to the adapter with the current pager page, the language words and
                // the currency symbol's present value.
                presenter.loadResults(action.products, binding.pager.currentPage, languageWords, currencyDataStore.currencySymbolFlow.value)
            }
            is ProductDetailsSuccess -> ProductOptionSheetFragment().apply { arguments = bundleOf("product_details" to action.productsDetails, "arg_is_from_product_details" to true) }.show(childFragmentManager, null)
        }
    }
}
