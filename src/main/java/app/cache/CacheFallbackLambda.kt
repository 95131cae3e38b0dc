/*
 * Fetches a response through the ApiFetcher, parses it with Gson as BaseModelTypeToken's type and
 * emits it to the given collector. Failures from fetching, parsing or emitting leave as whatever
 * ErrorMapper.map returns for them.
 */
package app.cache

import android.util.Log
import com.google.gson.Gson
import io.sentry.SentryLevel
import kotlinx.coroutines.flow.FlowCollector

class CacheFallbackLambda(
    private val fetchApi: ApiFetcher
) {
    suspend operator fun invoke(dispatcher: FlowCollector<*>) {
        @Suppress("UNCHECKED_CAST")
        val emitter = dispatcher as FlowCollector<Any?>
        try {
            Log.d("🔴CacheType --> ", "cache expire " + null)
        } catch (e: Exception) {
            SentryLogger.capture(SentryLevel.WARNING, e)
        }
        try {
            val response = fetchApi()
            try {
                emitter.emit(Gson().fromJson(response, BaseModelTypeToken().type))
                Log.d("🔴CacheType -->", "from API")
            } catch (exc: Throwable) {
                // The original error is rethrown and mapped by the outer handler.
                ErrorMapper.map(exc)
                throw exc
            }
        } catch (exc: Throwable) {
            // Also catches the inner block's rethrow, so the thrown value is always the mapped
            // one.
            throw ErrorMapper.map(exc)
        }
    }
}
