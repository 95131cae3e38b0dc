/*
 * Fetches through the supplied fetcher, parses the JsonElement with Gson into a
 * ResponseModel<CartModel> and emits it. Unlike the branch and product variants, it receives its
 * collector on each call, because it implements suspend (FlowCollector<Any?>) -> Unit. It can
 * therefore be passed wherever such a block is expected. Every failure is rethrown as the result
 * of ErrorMapper.map.
 */
package app.cache

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.elmerio.models.CartModel
import com.elmerio.models.ResponseModel
import io.sentry.SentryLevel
import kotlinx.coroutines.flow.FlowCollector
import com.google.gson.reflect.TypeToken

class CacheFallbackFlow constructor(
    private val fetcher: suspend () -> Any?
) : suspend (FlowCollector<Any?>) -> Unit {
    @Throws(Throwable::class)
    override suspend operator fun invoke(collector: FlowCollector<Any?>) {
        try {
            try {
                Log.d("🔴CacheType --> ", "cache expire ${null}")

            } catch (e: Exception) {
                SentryLogger.capture(SentryLevel.WARNING, e)
            }
            // The cast throws on a null or non-JsonElement result, and that exception is mapped
            // below.
            var data =fetcher() as JsonElement

            try {
                val type = object : TypeToken<ResponseModel<CartModel>>() {}.type
                var mainItem: ResponseModel<CartModel> = Gson().fromJson(data, type)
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
