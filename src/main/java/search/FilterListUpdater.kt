/*
 * Applies filters delivered back from the filter sheet by merging them into the fragment's
 * selectedFilters and rerunning the product search with 15 or 7 results per page. The shared
 * isFilterReady flag makes the very first call only arm the handler without searching.
 */
package search

import com.elmerio.features.store.search.SearchFragment
import com.elmerio.models.BaseModel
import app.di.FilterCache

class FilterListUpdater(
    private val fragment: SearchFragment,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val newFilters = p1 as ArrayList<BaseModel.Filter>?
        // The first delivery is skipped; later ones reload the search
        if (fragment.isFilterReady) {
            fragment.selectedFilters = newFilters
            // A null or empty list clears the cached filter params and the selection, then
            // searches with no filters.
            if (newFilters.isNullOrEmpty()) {
                FilterCache.filterParams = linkedMapOf()
                fragment.selectedFilters = null
                fragment.viewModel.searchProducts(
                    fragment.searchQuery, fragment.sortBy, if (fragment.isLargePageSize) 15 else 7, null
                )
            } else {
                if (fragment.selectedFilters == null)
                    fragment.selectedFilters = arrayListOf()
                // Adds each filter that contains reports as absent, so an equal filter is never
                // added twice.
                newFilters.forEach { filter ->
                    if (fragment.selectedFilters?.contains(filter) != true) {
                        fragment.selectedFilters?.add(filter)
                    }
                }
                fragment.viewModel.searchProducts(
                    fragment.searchQuery, fragment.sortBy,
                    resultsPerPage = if (fragment.isLargePageSize) 15 else 7,
                    filters = FilterCache.buildFilterParams(null, fragment.selectedFilters)
                )
            }
        }
        // Set after the check, so only the first call skips the search.
        fragment.isFilterReady = true
        return Unit
    }
}
