package com.elmerio.features.menuTheme.contactRestaurantSheet

import app.cache.StoreDataRepository
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class ContactUsRestaurantViewModel(
    val storeDataRepository: StoreDataRepository,
) : BaseViewModel()
