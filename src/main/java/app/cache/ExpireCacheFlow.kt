/*
 * Builds a cold flow that ignores any cache: on collection it loads JSON through the fallback
 * loader, parses it with Gson into the base model type, emits it once and maps any failure before
 * rethrowing.
 */
package app.cache

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonElement
import io.sentry.SentryLevel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ExpireCacheFlow(
    private val fallback: TimedFallbackLoad
) {

    suspend operator fun invoke(): Flow<Any> = flow {
        try {
            Log.d("\uD83D\uDD34CacheType --> ","cache expire ${null}")
        } catch (e: Exception) {
            // A logging failure is only reported to Sentry as a warning, and the fetch still runs.
            SentryLogger.capture(SentryLevel.WARNING, e)
        }

        // Fetch from network
        try {
            val json = fallback() as JsonElement
            try {
               val response =Gson().fromJson<Any>(json,BaseModelTypeToken().type)
                emit(response)
                Log.d("\uD83D\uDD34CacheType -->","from API")
            } catch (t: Throwable) {
                // Pass the failure through the mapper, then rethrow it unchanged
                ErrorMapper.map(t)
                throw t
            }

        } catch (t: Throwable) {
            // The inner catch rethrows unchanged, so this is where the error the collector sees is
            // chosen.
            val mapped = ErrorMapper.map(t)

            throw mapped
        }
    }
}
