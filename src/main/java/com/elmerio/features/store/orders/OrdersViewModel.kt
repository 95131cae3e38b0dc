package com.elmerio.features.store.orders

import androidx.lifecycle.ViewModel
import app.cache.ProfileRepository

/** The screen's view model, with what ViewModelFactory hands it. */
class OrdersViewModel(
    val profileRepository: ProfileRepository,
) : ViewModel()
