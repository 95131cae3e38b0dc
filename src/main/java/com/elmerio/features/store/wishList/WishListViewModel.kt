package com.elmerio.features.store.wishList

import app.cache.AnalyticsRepository
import app.cache.CartRepository
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class WishListViewModel(
    val analyticsRepository: AnalyticsRepository,
    val cartRepository: CartRepository,
) : BaseViewModel()
