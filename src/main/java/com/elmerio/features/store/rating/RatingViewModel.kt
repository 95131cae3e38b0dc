package com.elmerio.features.store.rating

import androidx.lifecycle.ViewModel
import app.cache.StoreDataRepository

/** The screen's view model, with what ViewModelFactory hands it. */
class RatingViewModel(
    val storeDataRepository: StoreDataRepository,
) : ViewModel()
