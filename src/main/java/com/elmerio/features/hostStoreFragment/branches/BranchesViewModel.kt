package com.elmerio.features.hostStoreFragment.branches

import androidx.lifecycle.viewModelScope
import app.cache.StoreDataRepository
import app.repository.CartRepository
import app.repository.DualStoreHolder
import app.repository.UserRepository
import com.elmerio.bases.BaseViewModel
import db.BranchesFlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The branches sheet's view model: the cart of the chosen scope, and the stored cart's item count while it lives. */
class BranchesViewModel(
    val storeDataRepository: StoreDataRepository,
    val cartRepository: app.cache.CartRepository,
    val cartDataStore: CartRepository,
    val userRepository: UserRepository,
) : BaseViewModel() {
    val settingsRepository get() = DualStoreHolder(cartDataStore.dataStore)

    /** The stored cart's item count, -1 while none is stored. */
    val cartCount = MutableStateFlow(-1)

    init {
        viewModelScope.launch { BranchesFlowCollector(this@BranchesViewModel).run() }
    }
}
