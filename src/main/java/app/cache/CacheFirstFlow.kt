package app.cache

import android.util.Log
import com.google.gson.Gson
import io.sentry.SentryLevel
import kotlinx.coroutines.flow.FlowCollector

class CacheFirstFlow(
    private val cacheHelper: CacheManager,
    private val refresh: Boolean,
    private val cacheType: CacheType?,
    private val cacheTime: Long,
    private val apiCall: ProductsPageLambda
) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        @Suppress("UNCHECKED_CAST")
        val emitter = collector as FlowCollector<Any?>
        // Serve from the cache while it is valid; otherwise fall through to the API.
        var cached: Any? = null
        try {
            // The cache is skipped when a refresh is requested or there is no cache type; a null
            // read also falls through to the API.
            if (!refresh && cacheType != null && cacheHelper.isCacheValid(cacheType, cacheTime)) {
                Log.d("🔴CacheType --> ", "from cache cacheType.name" + cacheType.name)
                cacheHelper.getCachedJson(cacheType, cacheTime)?.let {
                    cached = Gson().fromJson(it, ProductsPageToken().type)
                }
            } else {
                Log.d("🔴CacheType --> ", "cache expire " + cacheType?.name)
            }
        } catch (exc: Exception) {
            // Cache failures are only reported, so the API fetch still runs.
            SentryLogger.capture(SentryLevel.WARNING, exc)
        }
        // Emitted outside the try, so a collector's own exception is not taken for a cache
        // failure. Returning here means no API call is made after a cached value was emitted.
        cached?.let { emitter.emit(it); return }
        try {
            val response = apiCall()
            try {
                emitter.emit(Gson().fromJson(response, ProductsPageToken().type))
                Log.d("🔴CacheType -->", "from API")
                // The response is written only after it has been parsed and emitted, so a response
                // that fails to parse is never cached.
                cacheHelper.saveToCache(response, cacheType, cacheTime)
            } catch (error: Throwable) {
                // The original error is rethrown and mapped by the outer handler.
                ErrorMapper.map(error)
                throw error
            }
        } catch (error: Throwable) {
            throw ErrorMapper.map(error)
        }
    }
}
