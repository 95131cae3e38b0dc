package com.elmerio.features.store.notifications

import androidx.lifecycle.ViewModel
import app.cache.AnalyticsRepository
import app.cache.StoreDataRepository

/** The screen's view model, with what ViewModelFactory hands it. */
class NotificationsViewModel(
    val storeDataRepository: StoreDataRepository,
    val analyticsRepository: AnalyticsRepository,
) : ViewModel()
