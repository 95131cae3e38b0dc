package com.elmerio.features.store.productDetails.subControllers.giftingSystem

import androidx.lifecycle.ViewModel
import app.cache.AnalyticsRepository

/** The screen's view model, with what ViewModelFactory hands it. */
class GiftingSystemViewModel(
    val analyticsRepository: AnalyticsRepository,
) : ViewModel()
