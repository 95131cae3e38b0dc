package com.elmerio.features.appPreviewQrCode

import app.cache.StoreDataRepository
import app.repository.LanguageWordsDataStore
import app.repository.SchemaStorage
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class AppPreviewQrCodeViewModel(
    val storeDataRepository: StoreDataRepository,
    val languageWordsDataStore: LanguageWordsDataStore,
    val schemaDataStore: SchemaStorage,
) : BaseViewModel()
