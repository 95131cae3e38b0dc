package com.elmerio.features.hostStoreFragment.branches

import app.cache.StoreDataRepository
import app.repository.CartRepository
import app.repository.UserRepository
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class BranchesViewModel(
    val storeDataRepository: StoreDataRepository,
    val cartRepository: app.cache.CartRepository,
    val cartDataStore: CartRepository,
    val userRepository: UserRepository,
) : BaseViewModel()
