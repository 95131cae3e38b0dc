/*
 * Serves Schema data as a flow of one BaseModel, trying CacheManager before the payment-methods
 * remote call. A valid cache entry under key 0 is parsed with Gson and emitted, which ends the
 * flow. Any exception while reading the cache is sent to Sentry as a warning, and the remote path
 * runs instead. Remote failures end the flow with the result of ErrorMapper.map.
 */
package app.cache

import android.util.Log
import com.google.gson.Gson
import com.elmerio.models.BaseModel
import io.sentry.SentryLevel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SchemaCacheFlowCollector(
    private val cache: CacheManager,
    private val remoteFetch: PaymentMethodsLambda
) {
    suspend operator fun invoke(): Flow<BaseModel> = flow {
        val activeCacheType = CacheType.Schema
        // No forced refresh is requested, so the cache is tried first
        val cacheExpired: Boolean? = null
        var cached: BaseModel? = null

        try {
            if (cacheExpired != true) {
                if (cache.isCacheValid(activeCacheType, 0L)) {
                    Log.d("\uD83D\uDD34CacheType --> ", "from cache cacheType.name${activeCacheType.name}")
                    val json = cache.getCachedJson(activeCacheType, 0L)
                    // A valid entry with no stored JSON falls through to the remote fetch.
                    if (json != null) {
                        val type = BaseModelTypeToken().type
                        cached = Gson().fromJson<BaseModel>(json, type)
                    }
                }
            } else {
                Log.d("\uD83D\uDD34CacheType --> ", "cache expire ${activeCacheType.name}")
            }
        }catch (e:Exception){
            SentryLogger.capture(SentryLevel.WARNING,e)
        }
        // Emitted outside the try, so a collector's own exception is not taken for a cache failure.
        cached?.let { emit(it); return@flow }
        try {
            val response = remoteFetch.invoke()
            try {
                val listType = BaseModelTypeToken().type
                val schemaList = Gson().fromJson<BaseModel>(response, listType)
                emit(schemaList)
                Log.d("\uD83D\uDD34CacheType -->", "from API")
                // Saved only after a successful parse and emit, so an unparseable response is
                // never cached.
                cache.saveToCache(response, activeCacheType, 0L)
            } catch (e: Throwable) {
                // Mapped here and again by the outer handler
                ErrorMapper.map(e)
                throw e
            }
        } catch (e: Throwable) {
            val mappedError = ErrorMapper.map(e)
            throw mappedError
        }
    }}
