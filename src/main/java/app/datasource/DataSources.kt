package app.datasource

import app.api.ApiService
import app.cache.CacheManager
import app.cache.CacheType

/** The backend side of a repository. */
class RemoteDataSource(val apiService: ApiService)

/** The cache side of a repository, under one cache type. */
class CacheDataSource(val cacheManager: CacheManager, val cacheType: CacheType)
