/*
 * Keeps the store's categories as JSON and the liked comment ids as a string set in the shared
 * preferences store. Each value is read back as a flow, so observers see every later save.
 */
package app.datastore

import androidx.datastore.preferences.core.edit
import app.repository.DataStoreManager
import app.repository.StoreCategoryListToken
import com.elmerio.models.StoreCategory
import com.google.gson.Gson
import kotlinx.coroutines.flow.map

/** The store's categories, kept for the side menu. */
class CategoriesDataStore(val appSettingsStore: DataStoreManager) {
    /**
     * A null list is written as the JSON text "null", so it reads back as null.
     */
    suspend fun saveCategories(categories: ArrayList<StoreCategory>?) =
        appSettingsStore.writePreference(DataStoreManager.categoriesKey, Gson().toJson(categories))

    /**
     * A key that has never been written reads as "". That value is mapped to "null", so the flow
     * emits null both before the first save and after a null save.
     */
    fun categoriesFlow() = appSettingsStore.observeValue(DataStoreManager.categoriesKey, "")
        .map { json -> Gson().fromJson<ArrayList<StoreCategory>?>(json.ifEmpty { "null" }, StoreCategoryListToken().type) }
}

/** The ids of the comments the customer liked. */
class LikedCommentsDataStore(val appSettingsStore: DataStoreManager) {
    /**
     * Emits the stored string set, or null while none has been saved.
     */
    fun likedCommentsFlow() = appSettingsStore.dataStore.data.map { it[DataStoreManager.likedCommentsIdsKey] }

    suspend fun saveLikedComments(ids: Set<String>?) {
        // A null set leaves the stored ids unchanged. An empty set replaces them.
        ids ?: return
        appSettingsStore.dataStore.edit { it[DataStoreManager.likedCommentsIdsKey] = ids }
    }

    /**
     * Ids that are not numbers are dropped, and an unset value gives an empty list. For example,
     * {"12", "x"} becomes [12].
     */
    fun likedCommentIds() = likedCommentsFlow().map { ids -> ids.orEmpty().mapNotNull { it.toLongOrNull() } }
}
