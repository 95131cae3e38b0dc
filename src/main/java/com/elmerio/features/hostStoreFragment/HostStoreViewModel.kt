package com.elmerio.features.hostStoreFragment

import androidx.lifecycle.ViewModel
import app.analytics.CrashReporter
import app.cache.AnalyticsRepository
import app.cache.AuthRepository
import app.cache.StoreDataRepository
import app.repository.CartRepository
import app.repository.UserRepository

/** The screen's view model, with what ViewModelFactory hands it. */
class HostStoreViewModel(
    val storeDataRepository: StoreDataRepository,
    val authRepository: AuthRepository,
    val cartRepository: app.cache.CartRepository,
    val cartDataStore: CartRepository,
    val userRepository: UserRepository,
    val analyticsRepository: AnalyticsRepository,
    val crashReporter: CrashReporter,
) : ViewModel()
