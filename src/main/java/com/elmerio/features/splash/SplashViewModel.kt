package com.elmerio.features.splash

import androidx.lifecycle.ViewModel
import app.cache.StoreDataRepository
import app.di.SettingFlow
import app.repository.CartRepository
import app.repository.DualStoreHolder
import app.repository.SchemaStorage
import app.repository.UserRepository

/** The screen's view model, with what ViewModelFactory hands it. */
class SplashViewModel(
    val settingsManager: SettingFlow?,
    val schemaDataStore: SchemaStorage,
    val sessionDataStore: io.sentry.internal.debugmeta.c_2,
    val userRepository: UserRepository,
    val currencyRepository: DualStoreHolder,
    val storeDataRepository: StoreDataRepository,
    val cartDataStore: CartRepository,
) : ViewModel()
