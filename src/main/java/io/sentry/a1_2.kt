package io.sentry

import app.intro.IntroImagesDataStore
import app.sources.CacheWrapper

/** The intro images' source: the backend's store and the cache. (An app class the build moved here.) */
class a1_2(val introImagesDataStore: IntroImagesDataStore, val cacheWrapper: CacheWrapper)
