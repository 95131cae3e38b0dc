package com.elmerio.features.store.notifyMe

import androidx.lifecycle.ViewModel
import app.cache.AnalyticsRepository

/** The screen's view model, with what ViewModelFactory hands it. */
class NotifyMeSheetViewModel(
    val analyticsRepository: AnalyticsRepository,
) : ViewModel()
