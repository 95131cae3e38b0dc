package app.intro

import app.sources.CacheWrapper

/** The intro images' source: the backend's store and the cache. */
class IntroImagesSource(val introImagesDataStore: IntroImagesDataStore, val cacheWrapper: CacheWrapper) {
    /** The backend's intro images; none when it has none or cannot be reached. */
    suspend fun images() = runCatching { introImagesDataStore.apiService!!.getIntroImages()["data"].asJsonArray.map { it.asJsonObject["image"].asString } }.getOrDefault(emptyList())
}
