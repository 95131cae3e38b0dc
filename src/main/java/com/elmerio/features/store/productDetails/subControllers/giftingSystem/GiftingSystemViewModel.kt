package com.elmerio.features.store.productDetails.subControllers.giftingSystem

import app.cache.AnalyticsRepository
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class GiftingSystemViewModel(
    val analyticsRepository: AnalyticsRepository,
) : BaseViewModel()
