package com.elmerio.features.store.selectLanguage

import app.cache.StoreDataRepository
import app.repository.LanguageWordsDataStore
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class SelectLanguageViewModel(
    val storeDataRepository: StoreDataRepository,
    val languageWordsDataStore: LanguageWordsDataStore,
) : BaseViewModel()
