package com.elmerio.features.store.productsCategory

import androidx.lifecycle.ViewModel
import app.cache.AnalyticsRepository
import app.di.SettingFlow

/** The screen's view model, with what ViewModelFactory hands it. */
class ProductsCategoryViewModel(
    val analyticsRepository: AnalyticsRepository,
    val settingsManager: SettingFlow?,
) : ViewModel()
