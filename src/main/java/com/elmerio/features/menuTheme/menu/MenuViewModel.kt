package com.elmerio.features.menuTheme.menu

import androidx.lifecycle.ViewModel
import app.cache.CartRepository
import app.cache.StoreDataRepository
import app.datastore.CategoriesDataStore

/** The screen's view model, with what ViewModelFactory hands it. */
class MenuViewModel(
    val storeDataRepository: StoreDataRepository,
    val cartRepository: CartRepository,
    val categoriesDataStore: CategoriesDataStore,
) : ViewModel()
