/*
 * Builds a cold flow that calls the rating-submission action, parses its JSON reply into a
 * BaseModel with Gson and emits that one value. No cache is read or written; the cache type is
 * only logged, and a failure while logging goes to Sentry as a warning.
 */
package app.cache

import android.util.Log
import app.cache.ErrorMapper
import app.cache.SentryLogger
import app.cache.CacheType
import com.google.gson.Gson
import com.elmerio.models.BaseModel
import io.sentry.SentryLevel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CacheTypeFlowCollector(
    private val submitRating: SubmitRatingAction
) {
    suspend operator fun invoke(): Flow<BaseModel> = flow {
       // No cache type is set here, so the log shows "null"
       val activeCacheType: CacheType? = null
       try {
           Log.d("\uD83D\uDD34CacheType --> ","cache expire ${activeCacheType?.name}")
        }catch (e:Exception){
            SentryLogger.capture(SentryLevel.WARNING,e)
        }

        try {
            val response = submitRating.invoke()
            try {
                val type = BaseModelTypeToken().type
                val result = Gson().fromJson<BaseModel>(response, type)
                emit(result)
                Log.d("\uD83D\uDD34CacheType -->","from API")
            } catch (e: Throwable) {
                // Mapped here and again by the outer handler
                ErrorMapper.map(e)
                throw e
            }
        } catch (e: Throwable) {
            val mappedError = ErrorMapper.map(e)
            e.message
            // The flow fails with the result of ErrorMapper.map, not the original throwable.
            throw mappedError
        }
    }}
