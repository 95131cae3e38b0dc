package com.elmerio.features.store.notifyMe

import app.cache.AnalyticsRepository
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class NotifyMeSheetViewModel(
    val analyticsRepository: AnalyticsRepository,
) : BaseViewModel()
