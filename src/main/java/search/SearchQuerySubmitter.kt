/*
 * Records a submitted query in history, refreshes the shown history, then searches it unfiltered
 * with the current sort.
 */
package search

import com.elmerio.features.store.search.SearchFragment

suspend fun SearchFragment.submitSearchQuery(query: String) {
    isSearchSubmitted = true
    searchHistoryDataStore.addSearchQuery(query)
    loadSearchHistory()
    viewModel.searchProducts(query, sortBy, if (isLargePageSize) 15 else 7, null)
}
