package com.elmerio.features.store.brandDetails

import app.cache.AnalyticsRepository
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class BrandDetailsViewModel(
    val analyticsRepository: AnalyticsRepository,
) : BaseViewModel()
