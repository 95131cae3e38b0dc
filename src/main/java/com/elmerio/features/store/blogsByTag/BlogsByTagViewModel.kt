package com.elmerio.features.store.blogsByTag

import androidx.lifecycle.ViewModel
import app.cache.StoreDataRepository

/** The screen's view model, with what ViewModelFactory hands it. */
class BlogsByTagViewModel(
    val storeDataRepository: StoreDataRepository,
) : ViewModel()
