package com.elmerio.features.menuTheme.menu

import app.cache.CartRepository
import app.cache.StoreDataRepository
import app.datastore.CategoriesDataStore
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class MenuViewModel(
    val menuRepository: StoreDataRepository,
    val cartRepository: CartRepository,
    val categoriesDataStore: CategoriesDataStore,
) : BaseViewModel()
