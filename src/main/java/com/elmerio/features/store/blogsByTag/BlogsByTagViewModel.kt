package com.elmerio.features.store.blogsByTag

import app.cache.StoreDataRepository
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class BlogsByTagViewModel(
    val storeDataRepository: StoreDataRepository,
) : BaseViewModel()
