package app.blogs

import app.repository.DataStoreManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/** The ids of the blogs the customer liked. */
class LikedBlogsDataStore(val appSettingsStore: DataStoreManager) {
    fun likedIds() = appSettingsStore.dataStore.data.map { it[DataStoreManager.likedBlogsIdsKey].orEmpty() }

    suspend fun setLiked(id: String, liked: Boolean) =
        appSettingsStore.writePreference(DataStoreManager.likedBlogsIdsKey, likedIds().first().let { if (liked) it + id else it - id })
}
