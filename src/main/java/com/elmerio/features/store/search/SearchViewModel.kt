package com.elmerio.features.store.search

import app.cache.AnalyticsRepository
import app.di.SettingFlow
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it: each page of a search is an event. */
class SearchViewModel(
    val analyticsRepository: AnalyticsRepository,
    val settingsManager: SettingFlow?,
) : BaseViewModel() {
    var loading = false
        private set

    /** Searches [query] sorted by [sortBy], [resultsPerPage] products from [cursor] (the first page without it), with [filters]. */
    fun searchProducts(query: String, sortBy: String?, resultsPerPage: Int, filters: Map<String, Any>?, cursor: String? = null) {
        loading = true
        handleRequest(analyticsRepository.searchProducts(query, sortBy, resultsPerPage, cursor, filters.orEmpty()), {
            loading = false
            it?.let(::sendEvent)
        }, {
            loading = false
            onRequestError(it)
        })
    }
}
