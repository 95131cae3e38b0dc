package com.elmerio.features.store.brandDetails

import androidx.lifecycle.viewModelScope
import app.cache.AnalyticsRepository
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.responseHandler.ApplicationError
import kotlinx.coroutines.launch

/** The screen's view model, with what ViewModelFactory hands it: the brand (its state) and its products, a SearchPage event a page. */
class BrandDetailsViewModel(
    val analyticsRepository: AnalyticsRepository,
) : BaseViewModel() {
    var loading = false
        private set

    fun loadBrand(brandId: String) = viewModelScope.launch {
        runCatching { analyticsRepository.getBrands(arrayListOf<Any>(brandId)).firstOrNull() }.onSuccess(::setState).onFailure { sendAction(ApplicationError(it.message)) }
    }

    /** The page of the brand's products from [cursor] (the first without it), through the search's brand filter. */
    fun loadProducts(brandId: String, cursor: String?) {
        loading = true
        handleRequest(analyticsRepository.searchProducts("", null, 15, cursor, mapOf("brand" to brandId)), {
            loading = false
            it?.let(::sendEvent)
        }, {
            loading = false
            onRequestError(it)
        })
    }
}
