package com.elmerio.features.store.search

import androidx.lifecycle.ViewModel
import app.cache.AnalyticsRepository
import app.di.SettingFlow

/** The screen's view model, with what ViewModelFactory hands it. */
class SearchViewModel(
    val analyticsRepository: AnalyticsRepository,
    val settingsManager: SettingFlow?,
) : ViewModel()
