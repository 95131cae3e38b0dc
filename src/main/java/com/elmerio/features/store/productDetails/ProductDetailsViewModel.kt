package com.elmerio.features.store.productDetails

import actions.ButtonStateAction
import actions.OrderPlacedAction
import actions.ErrorAction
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
    /** Sends a quick order: the button loads while it goes; placed, OrderPlacedAction, refused, the error. */
    fun submitQuickOrder(countryCode: String, contactNumber: String, productNumericId: Long, email: String?, message: String) {
        sendAction(ButtonStateAction(true))
        handleRequest(analyticsRepository.quickOrder(productNumericId, countryCode, contactNumber, email, message), {
            sendAction(ButtonStateAction(false))
            sendAction(OrderPlacedAction())
        }) {
            sendAction(ButtonStateAction(false))
            sendAction(ErrorAction(it))
        }
    }

    /** Loads the product; its ResponseModel of ProductDetails becomes the state. */
    fun loadProduct(productId: Long) = handleRequest(analyticsRepository.getProductDetails(productId), ::setState)
}
