package com.elmerio.features.store.orders

import app.cache.ProfileRepository
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class OrdersViewModel(
    val profileRepository: ProfileRepository,
) : BaseViewModel() {
    fun loadOrders() = handleRequest(profileRepository.orders(), { setState(it) })
}
