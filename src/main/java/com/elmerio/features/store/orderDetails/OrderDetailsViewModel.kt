package com.elmerio.features.store.orderDetails

import androidx.lifecycle.ViewModel
import app.cache.ProfileRepository
import app.events.AnalyticsEvents
import app.repository.CartRepository

/** The screen's view model, with what ViewModelFactory hands it. */
class OrderDetailsViewModel(
    val profileRepository: ProfileRepository,
    val analyticsEvents: AnalyticsEvents,
    val cartDataStore: CartRepository,
) : ViewModel()
