package com.elmerio.features.menuTheme.productsListRestaurant

import androidx.lifecycle.ViewModel
import app.cache.AnalyticsRepository

/** The screen's view model, with what ViewModelFactory hands it. */
class ProductsListRestaurantViewModel(
    val analyticsRepository: AnalyticsRepository,
) : ViewModel()
