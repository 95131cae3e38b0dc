package com.elmerio.features.menuTheme.search

import androidx.lifecycle.ViewModel
import app.cache.AnalyticsRepository

/** The screen's view model, with what ViewModelFactory hands it. */
class MenuSearchViewModel(
    val analyticsRepository: AnalyticsRepository,
) : ViewModel()
