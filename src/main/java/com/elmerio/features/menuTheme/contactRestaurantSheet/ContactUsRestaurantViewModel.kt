package com.elmerio.features.menuTheme.contactRestaurantSheet

import androidx.lifecycle.ViewModel
import app.cache.StoreDataRepository

/** The screen's view model, with what ViewModelFactory hands it. */
class ContactUsRestaurantViewModel(
    val storeDataRepository: StoreDataRepository,
) : ViewModel()
