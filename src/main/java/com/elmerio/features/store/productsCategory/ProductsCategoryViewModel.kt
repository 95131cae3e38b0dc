package com.elmerio.features.store.productsCategory

import app.cache.AnalyticsRepository
import app.di.SettingFlow
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class ProductsCategoryViewModel(
    val analyticsRepository: AnalyticsRepository,
    val settingsManager: SettingFlow?,
) : BaseViewModel()
