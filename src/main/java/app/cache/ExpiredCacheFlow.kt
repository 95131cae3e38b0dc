/*
 * Loads the cart from the API on every invocation and emits it parsed with the CartTypeToken type.
 * cacheType is fixed at null, so nothing is read from or written to the cache. Any failure in the
 * fetch, cast, parse or emit is passed through ErrorMapper and rethrown.
 */
package app.cache

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.sentry.SentryLevel
import kotlinx.coroutines.flow.FlowCollector

class ExpiredCacheFlow(private val apiFetch: PrimaryLoadLambda) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val cacheType: CacheType? = null

        try {

            Log.d("🔴CacheType --> ", "cache expire $cacheType")

        } catch (e: Exception) {
            SentryLogger.capture(SentryLevel.WARNING, e)
        }

        try {
            // A result that is not a JsonObject fails this cast and ends up mapped and rethrown.
            val network = apiFetch.invoke() as JsonObject
            try {
                collector.emit(Gson().fromJson<Any?>(network, CartTypeToken().getType()))
                Log.d("🔴CacheType -->", "from API")
            } catch (e: Throwable) {
                ErrorMapper.map(e)
                throw e
            }
        } catch (e: Throwable) {
            val mapped = ErrorMapper.map(e)
            e.message
            throw mapped
        }
    }
}
