package com.elmerio.features.store.homePage

import app.cache.StoreDataRepository
import app.datastore.CategoriesDataStore
import app.repository.CartRepository
import app.repository.UserRepository
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class HomePageViewModel(
    val storeDataRepository: StoreDataRepository,
    val cartRepository: app.cache.CartRepository,
    val cartDataStore: CartRepository,
    val userRepository: UserRepository,
    val categoriesDataStore: CategoriesDataStore,
) : BaseViewModel()
