package com.elmerio.features.mainActivity

import androidx.lifecycle.ViewModel
import app.cache.AuthRepository
import app.cache.StoreDataRepository
import app.data.SearchHistoryRepository
import app.datastore.PaymentMethodsDataStore
import app.repository.CartRepository
import app.repository.LanguageWordsDataStore
import app.repository.SchemaRepository
import app.repository.UserRepository

/** The screen's view model, with what ViewModelFactory hands it. */
class MainViewModel(
    val sessionDataStore: io.sentry.internal.debugmeta.c_2,
    val languageWordsDataStore: LanguageWordsDataStore,
    val languageDataStore: SchemaRepository,
    val paymentMethodsDataStore: PaymentMethodsDataStore,
    val forceUpdateRepository: SearchHistoryRepository,
    val userRepository: UserRepository,
    val storeDataRepository: StoreDataRepository,
    val authRepository: AuthRepository,
    val cartDataStore: CartRepository,
) : ViewModel()
