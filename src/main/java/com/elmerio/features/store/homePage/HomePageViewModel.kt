package com.elmerio.features.store.homePage

import app.cache.StoreDataRepository
import app.datastore.CategoriesDataStore
import app.repository.CartRepository
import app.repository.UserRepository
import com.elmerio.bases.BaseViewModel
import com.elmerio.models.ResponseModel
import com.elmerio.models.SettingsModel

/** The screen's view model, with what ViewModelFactory hands it. */
class HomePageViewModel(
    val storeDataRepository: StoreDataRepository,
    val cartRepository: app.cache.CartRepository,
    val cartDataStore: CartRepository,
    val userRepository: UserRepository,
    val categoriesDataStore: CategoriesDataStore,
) : BaseViewModel() {
    /** The state: the sections of the store's settings (cached ones first) of a kind the app shows. The app's ads load along, quietly. */
    fun load() {
        handleRequest(storeDataRepository.observeSchemaSettings(false), { response ->
            setState(((response as? ResponseModel<*>)?.data as? SettingsModel)?.sections.orEmpty().filter { it.type != null })
        })
        handleRequest(storeDataRepository.observeAppAds(), {}, {})
    }
}
