package com.elmerio.features.store.productOptions

import app.cache.CartRepository
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class ProductOptionsViewModel(
    val cartRepository: CartRepository,
) : BaseViewModel()
