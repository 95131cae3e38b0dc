/*
 * Keeps the ids of liked blogs as a string set under likedBlogsIdsKey in the app settings
 * DataStore.
 */
package app.blogs

import androidx.datastore.preferences.core.edit
import app.repository.DataStoreManager
import kotlinx.coroutines.flow.map

/** The ids of the blogs the customer liked. */
class LikedBlogsDataStore(val appSettingsStore: DataStoreManager) {
    /**
     * Emits null until a set has been saved.
     */
    fun likedBlogsFlow() = appSettingsStore.dataStore.data.map { it[DataStoreManager.likedBlogsIdsKey] }

    suspend fun saveLikedBlogs(ids: Set<String>?) {
        // A null set leaves the stored ids unchanged.
        ids ?: return
        appSettingsStore.dataStore.edit { it[DataStoreManager.likedBlogsIdsKey] = ids }
    }
}
