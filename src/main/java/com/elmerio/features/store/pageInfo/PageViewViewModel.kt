package com.elmerio.features.store.pageInfo

import app.cache.StoreDataRepository
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class PageViewViewModel(
    val storeDataRepository: StoreDataRepository,
) : BaseViewModel()
