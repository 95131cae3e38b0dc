/*
 * Emits one product into the collector, taken from the cache when the store reports a valid entry
 * and from the API otherwise. The cache path runs only when cacheType is non-null. It parses the
 * stored JSON with the ProductTypeToken type, and any exception there goes to Sentry as a warning
 * and is ignored. The network path casts fetchBlock's result to JsonObject, parses it with the
 * same type, emits it, and then saves the raw JSON under cacheType and cacheId. Failures on this
 * path are passed through ErrorMapper and rethrown.
 */
package app.cache

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.sentry.SentryLevel
import kotlinx.coroutines.flow.FlowCollector

class CacheFetchLambda(
    private val store: CacheManager,
    private val cacheType: CacheType?,
    private val cacheId: Long,
    private val fetchBlock: ProductFetchLambda
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {

        // Serve the cached copy when there is one; any failure here falls back to the API.
        var cached: Any? = null
        try {
            if (cacheType != null) {
                if (store.isCacheValid(cacheType, cacheId)) {
                    Log.d("🔴CacheType --> ", "from cache cacheType.name" + cacheType.name)
                    store.getCachedJson(cacheType, cacheId)?.let { json ->
                        val type = ProductTypeToken().getType()
                        // cached stays null when the store returns no JSON or Gson yields null,
                        // and the code then falls through to the API.
                        cached = Gson().fromJson<Any?>(json, type)
                    }
                }
            } else {
                Log.d("🔴CacheType --> ", "cache expire $cacheType")

            }
        } catch (e: Exception) {
            SentryLogger.capture(SentryLevel.WARNING, e)
        }
        // Emitted outside the try, so a collector's own exception is not taken for a cache failure.
        cached?.let { collector.emit(it); return }

        try {
            val network = fetchBlock.invoke() as JsonObject
            try {
                val type = ProductTypeToken().getType()
                collector.emit(Gson().fromJson<Any?>(network, type))
                Log.d("🔴CacheType -->", "from API")

                // Saving comes after emit, so if the collector throws, the fetched JSON is never
                // written to the cache.
                store.saveToCache(network, cacheType, cacheId)
            } catch (e: Throwable) {
                ErrorMapper.map(e)
                // The original exception is rethrown here so that the outer handler still maps it.
                throw e
            }
        } catch (e: Throwable) {
            val mapped = ErrorMapper.map(e)
            e.message
            // Callers receive whatever ErrorMapper.map returns, not the original exception.
            throw mapped
        }
    }
}
