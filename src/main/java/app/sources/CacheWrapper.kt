package app.sources

import app.cache.CacheManager

/** The cache as a data source of the intro images. */
class CacheWrapper(val cacheManager: CacheManager)
