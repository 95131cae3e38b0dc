/*
 * Builds the store host's view model: on creation it starts a profile refresh and checks the
 * stored cart once, and its request errors go to HostStoreErrorHandler. The companion's refresh
 * lets the fragment start that refresh again.
 */
package com.elmerio.features.hostStoreFragment

import androidx.lifecycle.viewModelScope
import app.analytics.CrashReporter
import app.cache.AnalyticsRepository
import app.cache.AuthRepository
import app.cache.StoreDataRepository
import app.lorraVik.HostStoreConditionalNotify
import app.lorraVik.HostStoreErrorHandler
import app.flow.transform.SwitchingFlowCollector
import app.repository.CartRepository
import app.repository.DataStoreManager
import app.repository.UserRepository
import app.view.handlers.CallbackDispatcher
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.responseHandler.ApplicationError
import com.elmerio.models.GenerateCart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * The store's host screen: while a customer is signed in it keeps their profile fresh, retrying
 * six seconds after a failure. With no stored cart id it has the backend generate the cart.
 */
class HostStoreViewModel(
    val storeDataRepository: StoreDataRepository,
    val mainRepository: AuthRepository,
    val cartRepository: app.cache.CartRepository,
    val cartDataStore: CartRepository,
    val userPreferences: UserRepository,
    val analyticsRepository: AnalyticsRepository,
    val crashReporter: CrashReporter,
) : BaseViewModel() {
    /**
     * Another name for mainRepository.
     */
    val contactRepository get() = mainRepository

    init {
        refresh(this)
        viewModelScope.launch {
            // first() stops collecting after the first value the SwitchingFlowCollector passes on;
            // only 0L goes on to generate a cart.
            if (flow<Any?> { cartDataStore.cartFlow().collect(SwitchingFlowCollector(this, 13)) }.first() == 0L) {
                // Reads the stored currency with an empty default; an empty value is sent as null
                // in the request.
                val currency = cartDataStore.dataStore.observeValue(DataStoreManager.currentCurrencyKey, "").first()
                CallbackDispatcher(20, this@HostStoreViewModel, GenerateCart(currency = currency.ifEmpty { null }))(null)
            }
        }
    }

    override suspend fun onRequestError(error: ApplicationError) = HostStoreErrorHandler(this, error)

    companion object {
        fun refresh(model: HostStoreViewModel) {
            // Each call launches a new coroutine in the model's scope, so it is cancelled along
            // with the view model.
            model.viewModelScope.launch { HostStoreConditionalNotify(model) }
        }
    }
}
