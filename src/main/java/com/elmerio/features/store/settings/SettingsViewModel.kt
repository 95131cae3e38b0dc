package com.elmerio.features.store.settings

import app.cache.AuthRepository
import app.cache.StoreDataRepository
import app.intro.IntroImagesDataStore
import app.repository.LanguageWordsDataStore
import app.repository.SchemaRepository
import app.repository.UserRepository
import com.elmerio.bases.BaseViewModel
import settings.SettingsResponseHandler

/** The screen's view model, with what ViewModelFactory hands it: it loads the about and pages list, and once signed in the profile and wallet. */
class SettingsViewModel(
    val storeDataRepository: StoreDataRepository,
    val authRepository: AuthRepository,
    val languageDataStore: SchemaRepository,
    val languageWordsDataStore: LanguageWordsDataStore,
    val userRepository: UserRepository,
    val introImagesDataStore: IntroImagesDataStore,
) : BaseViewModel() {
    init {
        handleRequest(storeDataRepository.observeAbout(), SettingsResponseHandler(this, 1))
    }

    fun updateLoggedIn(loggedIn: Boolean) {
        if (!loggedIn) return
        handleRequest(authRepository.load(true), SettingsResponseHandler(this, 2))
        handleRequest(authRepository.wallet(), SettingsResponseHandler(this, 3))
    }
}
