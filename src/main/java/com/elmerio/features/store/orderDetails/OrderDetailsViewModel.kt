/*
 * Loads one order through the profile repository and publishes it as state, which
 * OrderDetailsFragment and its product options sheet both read.
 */
package com.elmerio.features.store.orderDetails

import app.cache.ProfileRepository
import app.events.AnalyticsEvents
import app.repository.CartRepository
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class OrderDetailsViewModel(
    val profileRepository: ProfileRepository,
    val analyticsEvents: AnalyticsEvents,
    val cartDataStore: CartRepository,
) : BaseViewModel() {
    fun loadOrder(id: Long) = handleRequest(profileRepository.order(id), { setState(it) })
}
