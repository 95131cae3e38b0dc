package com.elmerio.features.store.search

import app.cache.AnalyticsRepository
import app.di.SettingFlow
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class SearchViewModel(
    val analyticsRepository: AnalyticsRepository,
    val settingsManager: SettingFlow?,
) : BaseViewModel()
