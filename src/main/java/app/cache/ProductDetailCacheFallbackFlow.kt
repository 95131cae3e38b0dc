/*
 * Fetches product details through the supplied fetcher, parses the JsonElement with Gson into a
 * CollectionsResponseBody<ProductDetailsModel> and emits that single answer to the collector fixed
 * at construction. Every invoke fetches anew, because nothing is cached here. Any exception from
 * fetching, casting, parsing or emitting is rethrown as whatever ErrorMapper.map produces.
 */
package app.cache

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonElement
import app.cache.ErrorMapper
import io.sentry.SentryLevel
import kotlinx.coroutines.flow.FlowCollector
import app.cache.SentryLogger
import com.google.gson.reflect.TypeToken

class ProductDetailCacheFallbackFlow constructor(
    private val collector: FlowCollector<CollectionsResponseBody<ProductDetailsModel>>,
    private val fetcher: suspend () -> Any?
) {
    @Throws(Throwable::class)
    suspend operator fun invoke() {
        try {
            try {
                Log.d("🔴CacheType --> ", "cache expire ${null}")

            } catch (e: Exception) {
                SentryLogger.capture(SentryLevel.WARNING, e)
            }
            // The cast fails on null or on any other type, sending control to the outer catch.
            var data =fetcher() as JsonElement

            try {
                val type = object : TypeToken<CollectionsResponseBody<ProductDetailsModel>>() {}.type
                var mainItem: CollectionsResponseBody<ProductDetailsModel> = Gson().fromJson(data, type)
                collector.emit(mainItem)
                Log.d("🔴CacheType -->", "from API")
            } catch (e: Throwable) {
                ErrorMapper.map(e)
                throw e
            }

        } catch (e: Throwable) {
            throw ErrorMapper.map(e)
        }

    }
}
