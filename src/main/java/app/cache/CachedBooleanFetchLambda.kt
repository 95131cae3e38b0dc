/*
 * Runs as a flow body that never reads the cache: it logs, calls the fetcher, casts its result to
 * a Gson JsonElement, deserializes it with the type from CachedTypeToken and emits that one value.
 * Any failure after the log, including one thrown by the collector during emit, leaves as the
 * exception ErrorMapper.map returns.
 */
package app.cache

import com.google.gson.Gson
import io.sentry.SentryLevel

/**
 * Flow body that logs the cache state, loads the JSON from [fetcher],
 * deserializes it and emits the result.
 */
class CachedBooleanFetchLambda(
    private val forceRefresh: Boolean,
    private val fetcher: suspend () -> Any?
) : suspend (kotlinx.coroutines.flow.FlowCollector<Any?>) -> Unit {
    override suspend operator fun invoke(collector: kotlinx.coroutines.flow.FlowCollector<Any?>) {
        // Always null here, so the log line prints null for the cache type name.
        val cacheType: CacheType? = null

        try {
            android.util.Log.d("🔴CacheType --> ", "cache expire ${cacheType?.name}")
        } catch (e: Exception) {
            SentryLogger.capture(SentryLevel.WARNING, e)
        }

        try {
            // Fetch from the API
            val rawJson = fetcher() as com.google.gson.JsonElement

            try {
                val gson = Gson()
                val type = CachedTypeToken().getType()
                val result = gson.fromJson<Any>(rawJson, type)

                collector.emit(result)
                android.util.Log.d("🔴CacheType -->", "from API")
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
