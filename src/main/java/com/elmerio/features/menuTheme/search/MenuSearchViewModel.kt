package com.elmerio.features.menuTheme.search

import app.cache.AnalyticsRepository
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class MenuSearchViewModel(
    val analyticsRepository: AnalyticsRepository,
) : BaseViewModel()
