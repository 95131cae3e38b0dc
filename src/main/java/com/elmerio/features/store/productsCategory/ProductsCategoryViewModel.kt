package com.elmerio.features.store.productsCategory

import app.cache.AnalyticsRepository
import app.di.SettingFlow
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it: it loads the pages of products, each an event. */
class ProductsCategoryViewModel(
    val analyticsRepository: AnalyticsRepository,
    val settingsManager: SettingFlow?,
) : BaseViewModel() {
    var loading = false
        private set

    /** Loads [page] of [categoryId]'s products, or of the latest ones without it; [refresh] skips the cache. */
    fun loadProducts(categoryId: String?, page: Int, refresh: Boolean) {
        loading = true
        val request = if (categoryId == null) {
            analyticsRepository.getLatestProducts(settingsManager?.settings?.store?.id ?: 0, page, refresh)
        } else {
            analyticsRepository.getCategoryProducts(categoryId, page)
        }
        handleRequest(request, {
            loading = false
            it?.let(::sendEvent)
        }, {
            loading = false
            onRequestError(it)
        })
    }
}
