package com.elmerio.features.store.rating

import app.cache.StoreDataRepository
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class RatingViewModel(
    val storeDataRepository: StoreDataRepository,
) : BaseViewModel() {
    fun loadRatings() = handleRequest(storeDataRepository.getRatings(), { setState(it) })
}
