package com.elmerio.features.store.brandDetails

import androidx.lifecycle.ViewModel
import app.cache.AnalyticsRepository

/** The screen's view model, with what ViewModelFactory hands it. */
class BrandDetailsViewModel(
    val analyticsRepository: AnalyticsRepository,
) : ViewModel()
