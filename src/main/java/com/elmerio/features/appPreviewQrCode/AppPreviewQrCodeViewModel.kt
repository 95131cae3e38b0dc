package com.elmerio.features.appPreviewQrCode

import androidx.lifecycle.ViewModel
import app.cache.StoreDataRepository
import app.repository.LanguageWordsDataStore
import app.repository.SchemaStorage

/** The screen's view model, with what ViewModelFactory hands it. */
class AppPreviewQrCodeViewModel(
    val storeDataRepository: StoreDataRepository,
    val languageWordsDataStore: LanguageWordsDataStore,
    val schemaDataStore: SchemaStorage,
) : ViewModel()
