package app.ui.views

import app.di.FilterCache
import com.elmerio.features.store.search.SearchFragment
import search.SearchFragmentSupplier

/** Resets [fragment]'s search. */
class SearchHelper(private val fragment: SearchFragment) {
    /** Empties the field, drops the sort and filters chosen, and searches again. */
    fun reset() {
        fragment.binding?.toolbarLayout?.etSearch?.setText("")
        fragment.searchQuery = ""
        fragment.sortBy = null
        fragment.selectedFilters = null
        FilterCache.filterParams = LinkedHashMap()
        SearchFragmentSupplier(fragment, 0)()
    }
}
