/*
 * Runs as a flow body that skips the cache: it logs, invokes the loader, casts its result to a
 * JsonElement, deserializes it with the BaseModelTypeToken type and emits that single value.
 */
package app.cache

import com.google.gson.Gson
import io.sentry.SentryLevel

/**
 * Flow body that logs the cache state, loads the JSON from [loader],
 * deserializes it and emits the result.
 */
class CachedFetchLambda(
    private val loader: CachedLoader
) {
    suspend operator fun invoke(collector: kotlinx.coroutines.flow.FlowCollector<Any?>) {
        val cacheType: CacheType? = null

        try {
            android.util.Log.d("🔴CacheType --> ", "cache expire ${cacheType?.name}")
        } catch (e: Exception) {
            SentryLogger.capture(SentryLevel.WARNING, e)
        }

        // A loader result that is not a JsonElement fails the cast, and like parse or emit
        // failures it leaves through the outer catch as the mapped exception.
        try {
            // Fetch from the API
            val rawJson = loader() as com.google.gson.JsonElement

            try {
                val gson = Gson()
                val listType = BaseModelTypeToken().getType()
                val deserialized = gson.fromJson<Any>(rawJson, listType)

                collector.emit(deserialized)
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
