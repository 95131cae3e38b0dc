package com.elmerio.features.store.categories

import androidx.lifecycle.ViewModel
import app.cache.AnalyticsRepository
import app.cache.StoreDataRepository
import app.datastore.CategoriesDataStore
import app.di.SettingFlow

/** The screen's view model, with what ViewModelFactory hands it. */
class CategoriesViewModel(
    val storeDataRepository: StoreDataRepository,
    val analyticsRepository: AnalyticsRepository,
    val settingsManager: SettingFlow?,
    val categoriesDataStore: CategoriesDataStore,
) : ViewModel()
