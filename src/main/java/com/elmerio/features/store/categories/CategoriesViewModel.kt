package com.elmerio.features.store.categories

import app.cache.AnalyticsRepository
import app.cache.StoreDataRepository
import app.datastore.CategoriesDataStore
import app.di.SettingFlow
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class CategoriesViewModel(
    val storeDataRepository: StoreDataRepository,
    val analyticsRepository: AnalyticsRepository,
    val settingsManager: SettingFlow?,
    val categoriesDataStore: CategoriesDataStore,
) : BaseViewModel()
