package com.elmerio.features.store.allComments

import androidx.lifecycle.ViewModel
import app.cache.AnalyticsRepository
import app.cache.StoreDataRepository

/** The screen's view model, with what ViewModelFactory hands it. */
class AllCommentsViewModel(
    val storeDataRepository: StoreDataRepository,
    val analyticsRepository: AnalyticsRepository,
) : ViewModel()
