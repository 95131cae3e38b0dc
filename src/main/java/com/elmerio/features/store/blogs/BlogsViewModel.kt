package com.elmerio.features.store.blogs

import app.cache.StoreDataRepository
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class BlogsViewModel(
    val storeDataRepository: StoreDataRepository,
) : BaseViewModel()
