package com.elmerio.features.store.brands

import app.cache.AnalyticsRepository
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class BrandsViewModel(
    val analyticsRepository: AnalyticsRepository,
) : BaseViewModel()
