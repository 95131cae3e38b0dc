package com.elmerio.features.store.ratingDetails

import app.cache.StoreDataRepository
import com.elmerio.bases.BaseViewModel
import com.elmerio.models.LanguageWords

/** The screen's view model, with what ViewModelFactory hands it. */
class RatingDetailsViewModel(
    val storeDataRepository: StoreDataRepository,
    val languageWords: LanguageWords,
) : BaseViewModel()
