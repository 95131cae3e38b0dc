package com.elmerio.features.store.settings

import app.cache.AuthRepository
import app.cache.StoreDataRepository
import app.intro.IntroImagesDataStore
import app.repository.LanguageWordsDataStore
import app.repository.SchemaRepository
import app.repository.UserRepository
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class SettingsViewModel(
    val storeDataRepository: StoreDataRepository,
    val authRepository: AuthRepository,
    val languageDataStore: SchemaRepository,
    val languageWordsDataStore: LanguageWordsDataStore,
    val userRepository: UserRepository,
    val introImagesDataStore: IntroImagesDataStore,
) : BaseViewModel()
