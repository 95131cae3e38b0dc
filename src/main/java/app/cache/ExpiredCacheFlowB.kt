/*
 * Loads data through SecondaryLoadLambda on every invocation and emits it parsed with the
 * ProductTypeTokenB type. cacheType is fixed at null, so the cache is never read or written. An
 * exception from the fetch, the JsonObject cast, parsing or the collector is passed through
 * ErrorMapper, and the mapped result is thrown.
 */
package app.cache

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.sentry.SentryLevel
import kotlinx.coroutines.flow.FlowCollector

class ExpiredCacheFlowB(private val apiFetchSecondary: SecondaryLoadLambda) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val cacheType: CacheType? = null

        try {

            Log.d("🔴CacheType --> ", "cache expire $cacheType")

        } catch (e: Exception) {
            SentryLogger.capture(SentryLevel.WARNING, e)
        }

        try {
            val network = apiFetchSecondary.invoke() as JsonObject
            try {
                collector.emit(Gson().fromJson<Any?>(
                    network,
                    ProductTypeTokenB().getType()
                ))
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
