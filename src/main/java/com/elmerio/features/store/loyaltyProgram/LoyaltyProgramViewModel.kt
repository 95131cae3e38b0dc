package com.elmerio.features.store.loyaltyProgram

import app.cache.AnalyticsRepository
import app.cache.CartRepository
import app.cache.StoreDataRepository
import app.repository.UserRepository
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class LoyaltyProgramViewModel(
    val cartRepository: CartRepository,
    val storeDataRepository: StoreDataRepository,
    val analyticsRepository: AnalyticsRepository,
    val userRepository: UserRepository,
) : BaseViewModel()
