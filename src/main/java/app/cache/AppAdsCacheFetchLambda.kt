package app.cache

import com.google.gson.Gson
import io.sentry.SentryLevel

/**
 * Flow body that emits cached AppAds data when available; otherwise fetches it,
 * emits it and stores it in the cache.
 */
class AppAdsCacheFetchLambda(
    private val cache: CacheManager,
    private val fetcher: AppAdsFetcher
) {
    /**
     * On a cache hit the data is emitted and the method returns, so the network is skipped. A null
     * cached value, or any exception while reading or decoding the cache, falls through to the
     * network fetch.
     */
    suspend operator fun invoke(collector: kotlinx.coroutines.flow.FlowCollector<Any?>) {
        val force = null
        var cached: List<Any>? = null

        try {
            // Only check cache if not forced refresh
            if (force != true) {
                // Check if cache is valid
                if (cache.isCacheValid(CacheType.AppAds, 0L)) {
                    android.util.Log.d("🔴CacheType --> ", "from cache cacheType.nameAppAds")
                    // Get cached data
                    val cachedData = cache.getCachedJson(CacheType.AppAds, 0L)
                    if (cachedData != null) {
                        val gson = Gson()
                        val listType = AppAdsTypeToken().getType()
                        cached = gson.fromJson<List<Any>>(
                            cachedData,
                            listType
                        )
                    }
                }
            } else {
                android.util.Log.d("🔴CacheType --> ", "cache expire ${CacheType.AppAds.name}")
            }
        } catch (e: Exception) {
            // Cache read or decode failures are only logged as warnings, so the network fetch
            // below still runs.
            SentryLogger.capture(SentryLevel.WARNING, e)
        }
        // Emit the cached response outside the try, so the collector's own exception (a first()
        // that stops the flow) is not taken for a cache failure.
        cached?.let { collector.emit(it); return }

        try {
            // Otherwise fall back to network
            val rawJson = fetcher() as com.google.gson.JsonElement

            try {
                val gson = Gson()
                val listType = AppAdsApiTypeToken().getType()
                val products = gson.fromJson<List<Any>>(rawJson, listType)

                collector.emit(products)
                android.util.Log.d("🔴CacheType -->", "from API")
                // The cache is written only after the decoded list was emitted. It stores the raw
                // network JSON, so the cache branch decodes it again on the next call.
                cache.saveToCache(rawJson, CacheType.AppAds, 0L)
            } catch (e: Throwable) {
                ErrorMapper.map(e)
                throw e
            }
        } catch (e: Throwable) {
            val mapped = ErrorMapper.map(e)
            throw mapped
        }
    }
}
