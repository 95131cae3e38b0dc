package com.elmerio.features.store.cart

import app.cache.AnalyticsRepository
import app.cache.StoreDataRepository
import app.repository.CartRepository
import app.repository.UserRepository
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class CartViewModel(
    val cartRepository: app.cache.CartRepository,
    val analyticsRepository: AnalyticsRepository,
    val storeDataRepository: StoreDataRepository,
    val cartDataStore: CartRepository,
    val userRepository: UserRepository,
) : BaseViewModel()
