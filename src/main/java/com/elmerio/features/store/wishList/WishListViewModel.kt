package com.elmerio.features.store.wishList

import androidx.lifecycle.ViewModel
import app.cache.AnalyticsRepository
import app.cache.CartRepository

/** The screen's view model, with what ViewModelFactory hands it. */
class WishListViewModel(
    val analyticsRepository: AnalyticsRepository,
    val cartRepository: CartRepository,
) : ViewModel()
