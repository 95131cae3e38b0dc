package com.elmerio.features.store.productOptions

import androidx.lifecycle.ViewModel
import app.cache.CartRepository

/** The screen's view model, with what ViewModelFactory hands it. */
class ProductOptionsViewModel(
    val cartRepository: CartRepository,
) : ViewModel()
