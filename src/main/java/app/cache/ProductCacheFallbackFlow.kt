/*
 * Fetches a product list through the supplied fetcher, parses the JsonElement with Gson into a
 * CollectionsResponseBody<ProductsModel> and emits it to the collector fixed at construction. Each
 * call to invoke runs one fetch, parse and emit in that order, with no cache read. Errors from any
 * step leave through the outer catch as the ErrorMapper.map result.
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

class ProductCacheFallbackFlow constructor(
    private val collector: FlowCollector<CollectionsResponseBody<ProductsModel>>,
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
            // A null or non-JsonElement fetch result fails this cast before any parsing.
            var data =fetcher() as JsonElement

            try {
                val type = object : TypeToken<CollectionsResponseBody<ProductsModel>>() {}.type
                var mainItem: CollectionsResponseBody<ProductsModel> = Gson().fromJson(data, type)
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
