/*
 * Holds the main activity's repositories; its one method fetches the store's texts for the current
 * language and saves them in languageWordsDataStore.
 */
package com.elmerio.features.mainActivity

import androidx.lifecycle.viewModelScope
import app.cache.AuthRepository
import app.cache.StoreDataRepository
import app.core.DispatchHolder
import app.datastore.PaymentMethodsDataStore
import app.repository.CartRepository
import app.repository.LanguageWordsDataStore
import app.repository.SchemaRepository
import app.repository.UserRepository
import com.elmerio.bases.BaseViewModel
import com.elmerio.models.LanguageWords
import com.elmerio.models.ResponseModel
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** The main activity's view model. */
class MainViewModel(
    val sessionDataStore: app.repository.DeviceSessionStore,
    val languageWordsDataStore: LanguageWordsDataStore,
    val languageDataStore: SchemaRepository,
    val paymentMethodsDataStore: PaymentMethodsDataStore,
    val forceUpdateRepository: DispatchHolder,
    val userRepository: UserRepository,
    val storeDataRepository: StoreDataRepository,
    val authRepository: AuthRepository,
    val cartDataStore: CartRepository,
) : BaseViewModel() {
    /** Loads the store's texts in the stored language (the device's until one is chosen) and stores them. */
    fun loadLanguageWords() {
        viewModelScope.launch {
            // The stored schema's isoCode is used first; with no schema or a null code the device
            // language is used, e.g. "fr" on a French device.
            val language = languageDataStore.schemaFlow().first()?.isoCode ?: Locale.getDefault().language
            // On success the response is cast to ResponseModel and its data to LanguageWords; the
            // save runs in a new viewModelScope coroutine, so it is cancelled with the view model.
            handleRequest(storeDataRepository.observeLanguageWords(language, true), { response ->
                viewModelScope.launch { languageWordsDataStore.saveLanguageWords((response as ResponseModel<*>).data as LanguageWords?) }
            })
        }
    }
}
