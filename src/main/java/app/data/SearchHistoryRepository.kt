package app.data

import app.datasource.CacheDataSource
import app.datasource.RemoteDataSource

/** Whether the store asks for a newer app version: from the backend, cached under ForceUpdate. */
class SearchHistoryRepository(val remote: RemoteDataSource, val cache: CacheDataSource)
