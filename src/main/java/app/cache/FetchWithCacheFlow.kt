package app.cache

import android.util.Log
import app.repository.CacheType
import com.google.gson.Gson
import com.google.gson.JsonElement
import io.sentry.SentryLevel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits one value: the cached payload when cacheType is set and its entry is valid, otherwise the
 * network payload.
 */
class FetchWithCacheFlow(
    private val cache: CacheManager,
    private val cacheType: CacheType?,
    private val networkCall: TimedLocalLoad
) {

    suspend operator fun invoke(): Flow<Any>  = flow {
        // 1) Check cache first (guarded)
        var cached: Any? = null
        try {
            if (cacheType==null) {
                Log.d("\uD83D\uDD34CacheType --> ","cache expire ${cacheType?.name}")

            }else{
                // Any cache failure here is only reported, and the network fetch runs instead.
                if (cache.isCacheValid(cacheType, 0L)) {
                    Log.d("\uD83D\uDD34CacheType --> ","from cache cacheType.name${cacheType.name}")
                    cache.getCachedJson(cacheType, 0L)?.let {
                        cached = Gson().fromJson<Any>(it, FirstPayloadToken().type)
                    }
                }
            }

        } catch (e: Exception) {
            SentryLogger.capture(SentryLevel.WARNING, e)
            // Proceed to network on cache errors
        }
        // Emitted outside the guard, so a collector's own exception is not taken for a cache
        // failure. Skips the network fetch; a null read falls through to it.
        cached?.let { emit(it); return@flow }

        // 2) Fetch from network
        try {
            // A result that is not a JsonElement, including null, throws and is mapped below.
            val json = networkCall() as JsonElement
            try {
               val response =Gson().fromJson<Any>(json,SecondPayloadToken().type)
                emit(response)
                Log.d("\uD83D\uDD34CacheType -->","from API")
                // 3) Write to cache
                cache.saveToCache(json,cacheType, 0L)
            } catch (t: Throwable) {
                // Pass the failure through the mapper, then rethrow it unchanged
                ErrorMapper.map(t)
                // The outer catch maps this again, and the value was already emitted even if the
                // cache write failed.
                throw t
            }
        } catch (t: Throwable) {
            val mapped = ErrorMapper.map(t)
            t.message

            throw mapped
        }
    }
}
