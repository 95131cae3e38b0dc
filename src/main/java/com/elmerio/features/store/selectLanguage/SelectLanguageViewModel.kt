package com.elmerio.features.store.selectLanguage

import androidx.lifecycle.ViewModel
import app.cache.StoreDataRepository
import app.repository.LanguageWordsDataStore

/** The screen's view model, with what ViewModelFactory hands it. */
class SelectLanguageViewModel(
    val storeDataRepository: StoreDataRepository,
    val languageWordsDataStore: LanguageWordsDataStore,
) : ViewModel()
