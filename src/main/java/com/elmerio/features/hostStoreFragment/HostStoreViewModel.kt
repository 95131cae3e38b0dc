package com.elmerio.features.hostStoreFragment

import androidx.lifecycle.viewModelScope
import app.analytics.CrashReporter
import app.cache.AnalyticsRepository
import app.cache.AuthRepository
import app.cache.StoreDataRepository
import app.lorraVik.HostStoreConditionalNotify
import app.lorraVik.HostStoreErrorHandler
import app.repository.CartRepository
import app.repository.UserRepository
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.responseHandler.ApplicationError
import kotlinx.coroutines.launch

/**
 * The store's host screen: while a customer is signed in it keeps their profile fresh, retrying
 * six seconds after a failure.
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
    val contactRepository get() = mainRepository

    init {
        refresh(this)
    }

    override suspend fun onRequestError(error: ApplicationError) = HostStoreErrorHandler(this, error)

    companion object {
        fun refresh(model: HostStoreViewModel) {
            model.viewModelScope.launch { HostStoreConditionalNotify(model) }
        }
    }
}
