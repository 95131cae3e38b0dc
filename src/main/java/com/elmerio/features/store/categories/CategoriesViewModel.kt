/*
 * Fetches the store's categories for the default list, and its custom categories for the choice of
 * design, through the base class's request handling. getCategories publishes the list as state and
 * also saves it to the categories data store. getCustomCategories answers only by action, never by
 * state.
 */
package com.elmerio.features.store.categories

import androidx.lifecycle.viewModelScope
import app.cache.AnalyticsRepository
import app.cache.StoreDataRepository
import app.datastore.CategoriesDataStore
import app.di.SettingFlow
import com.elmerio.bases.BaseViewModel
import com.elmerio.models.CustomCategoriesModel
import com.elmerio.models.ResponseListModel
import com.elmerio.models.StoreCategory
import kotlinx.coroutines.launch

/** The screen's view model, with what ViewModelFactory hands it. */
class CategoriesViewModel(
    val storeDataRepository: StoreDataRepository,
    val analyticsRepository: AnalyticsRepository,
    val settingsManager: SettingFlow?,
    val categoriesDataStore: CategoriesDataStore,
) : BaseViewModel() {
    @Suppress("UNCHECKED_CAST")
    fun getCategories() = handleRequest(storeDataRepository.observeCategories(false), {
        // The save runs in its own coroutine, so setState below does not wait for it. The cast
        // expects the repository to emit a ResponseListModel of StoreCategory.
        viewModelScope.launch { categoriesDataStore.saveCategories((it as ResponseListModel<StoreCategory>).data) }
        setState(it)
    })

    /** The custom categories, or none when the store serves none. */
    fun getCustomCategories() = handleRequest(storeDataRepository.getCustomCategories(), { sendAction(it ?: CustomCategoriesModel()) }, { sendAction(CustomCategoriesModel()) })
}
