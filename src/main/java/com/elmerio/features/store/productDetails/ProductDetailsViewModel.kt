package com.elmerio.features.store.productDetails

import app.cache.AnalyticsRepository
import app.cache.StoreDataRepository
import app.di.SettingFlow
import app.repository.CartRepository
import com.elmerio.bases.BaseViewModel
import com.elmerio.models.LanguageWords

/** The screen's view model, with what ViewModelFactory hands it. */
class ProductDetailsViewModel(
    val analyticsRepository: AnalyticsRepository,
    val cartRepository: app.cache.CartRepository,
    val storeDataRepository: StoreDataRepository,
    val cartDataStore: CartRepository,
    val languageWords: LanguageWords,
    val settingsManager: SettingFlow?,
) : BaseViewModel() {
    fun submitQuickOrder(countryCode: String, contactNumber: String, productNumericId: Long, email: String?, message: String): Unit =
        TODO("I-details: send the quick order, then send OrderPlacedAction")

    /** Loads the product; its ResponseModel of ProductDetails becomes the state. */
    fun loadProduct(productId: Long) = handleRequest(analyticsRepository.getProductDetails(productId), ::setState)
}
