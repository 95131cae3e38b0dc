package app.cache

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonElement
import core.ErrorMapper
import io.sentry.SentryLevel
import kotlinx.coroutines.flow.FlowCollector
import logging.SentryLogger
import typeinfo.GenericType

class CacheFallbackFlow constructor(
    private val collector: FlowCollector<CollectionsResponseBody<HomeAdsModel>>,
    private val fetcher: suspend () -> Any?
) {
    @Throws(Throwable::class)
    suspend operator fun invoke() {
        try {
            try {
                Log.d("🔴CacheType --> ", "cache expire ${null}")

            } catch (e: Exception) {
                SentryLogger.report(SentryLevel.WARNING, e)
            }
            // A null or non-JsonElement result fails this cast, and the outer catch maps that
            // failure too.
            var data =fetcher() as JsonElement

            try {
                // The anonymous subclass keeps the generic arguments at runtime, so Gson can build
                // the nested model.
                val type = object : GenericType<CollectionsResponseBody<HomeAdsModel>>() {}.type
                var mainItem: CollectionsResponseBody<HomeAdsModel> = Gson().fromJson(data, type)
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
