package com.elmerio.features.menuTheme.hostMenu

import app.cache.AnalyticsRepository
import app.cache.StoreDataRepository
import app.repository.CartRepository
import app.repository.UserRepository
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class HostMenuViewModel(
    val cartRepository: app.cache.CartRepository,
    val analyticsRepository: AnalyticsRepository,
    val storeDataRepository: StoreDataRepository,
    val cartDataStore: CartRepository,
    val userRepository: UserRepository,
) : BaseViewModel()
