package com.elmerio.features.store.blogs

import androidx.lifecycle.ViewModel
import app.cache.StoreDataRepository

/** The screen's view model, with what ViewModelFactory hands it. */
class BlogsViewModel(
    val storeDataRepository: StoreDataRepository,
) : ViewModel()
