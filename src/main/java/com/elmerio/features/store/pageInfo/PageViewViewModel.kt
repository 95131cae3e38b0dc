package com.elmerio.features.store.pageInfo

import androidx.lifecycle.ViewModel
import app.cache.StoreDataRepository

/** The screen's view model, with what ViewModelFactory hands it. */
class PageViewViewModel(
    val storeDataRepository: StoreDataRepository,
) : ViewModel()
