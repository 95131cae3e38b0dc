package io.sentry

import app.intro.IntroImagesDataStore
import app.sources.CacheWrapper

/** The intro images' source: the backend's store and the cache. (An app class the build moved here.) */
class a1_2(val introImagesDataStore: IntroImagesDataStore, val cacheWrapper: CacheWrapper) {
    /** The backend's intro images; none when it has none or cannot be reached. */
    suspend fun images() = runCatching { introImagesDataStore.apiService!!.getIntroImages()["data"].asJsonArray.map { it.asJsonObject["image"].asString } }.getOrDefault(emptyList())
}
