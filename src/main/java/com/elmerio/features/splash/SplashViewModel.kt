package com.elmerio.features.splash

import androidx.lifecycle.viewModelScope
import app.cache.StoreDataRepository
import app.callbacks.SplashResponseHandler
import app.callbacks.SplashViewModelDelay
import app.di.SettingFlow
import app.repository.CartRepository
import app.repository.DualStoreHolder
import app.repository.SchemaStorage
import app.repository.UserRepository
import com.elmerio.bases.BaseViewModel
import app.repository.DeviceSessionStore
import kotlinx.coroutines.launch

/**
 * The splash: it loads the store's schema at once and its settings when the language is settled,
 * and lets the store open once the settings are in, the animation has ended and two seconds have
 * passed.
 */
class SplashViewModel(
    val settingsManager: SettingFlow?,
    val schemaDataStore: SchemaStorage,
    val syncRepository: DeviceSessionStore,
    val userRepository: UserRepository,
    val currencyRepository: DualStoreHolder,
    val storeDataRepository: StoreDataRepository,
    val cartDataStore: CartRepository,
) : BaseViewModel() {
    var isAnimationFinished = false
    var isDelayFinished = false
    var isSettingsLoaded = false

    /** The notifications panel is shown once a launch, however often the splash starts again. */
    var permissionPanelShown = false

    init {
        viewModelScope.launch { SplashViewModelDelay(this@SplashViewModel).run() }
        loadSchema()
    }

    fun loadSchema() = handleRequest(storeDataRepository.observeSchema(true), SplashResponseHandler(this, 0))

    fun loadSettings() = handleRequest(storeDataRepository.observeSchemaSettings(true), SplashResponseHandler(this, 1))

    fun proceedIfReady() {
        if (isAnimationFinished && isDelayFinished && isSettingsLoaded) sendAction(OpenStore)
    }

    /** The splash is done: the store opens. */
    object OpenStore
}
