package app.menutheme.search

import android.view.View
import databinding.SearchFragmentBinding
import com.elmerio.features.menuTheme.search.MenuSearchFragment
import com.elmerio.models.Product

/**
 * Posts an empty result set to the presenter of [MenuSearchFragment] and shows
 * the empty-state view.
 */
class SearchEmptyStateLoader(
    private val fragment: MenuSearchFragment,
    private val binding: SearchFragmentBinding,
) {

    /**
     * Gives the presenter an empty product list for the pager's current page, then shows the
     * empty-state view over the cleared results.
     */
    suspend fun load() {
        fragment.presenter.loadResults(
            arrayListOf<Product>(),
            fragment.viewBinding().pager.currentPage,
            fragment.languageWords,
            fragment.currencyDataStore.currencySymbolFlow.value as String,
        )
        binding.emptyState.visibility = View.VISIBLE
    }
}
