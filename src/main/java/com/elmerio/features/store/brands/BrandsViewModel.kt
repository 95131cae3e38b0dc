package com.elmerio.features.store.brands

import androidx.lifecycle.ViewModel
import app.cache.AnalyticsRepository

/** The screen's view model, with what ViewModelFactory hands it. */
class BrandsViewModel(
    val analyticsRepository: AnalyticsRepository,
) : ViewModel()
