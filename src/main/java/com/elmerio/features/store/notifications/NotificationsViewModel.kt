package com.elmerio.features.store.notifications

import app.cache.AnalyticsRepository
import app.cache.StoreDataRepository
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class NotificationsViewModel(
    val storeDataRepository: StoreDataRepository,
    val analyticsRepository: AnalyticsRepository,
) : BaseViewModel()
