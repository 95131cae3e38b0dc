package com.elmerio.features.menuTheme.productsListRestaurant

import app.cache.AnalyticsRepository
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class ProductsListRestaurantViewModel(
    val analyticsRepository: AnalyticsRepository,
) : BaseViewModel()
