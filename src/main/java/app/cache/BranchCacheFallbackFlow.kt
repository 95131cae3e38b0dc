/*
 * Runs one network fetch through the supplied fetcher and parses the returned JsonElement with
 * Gson into a CollectionsResponseBody<BranchesModel>, then emits it to the collector held since
 * construction. No cache is read, so each invoke fetches again. A failure in any step reaches the
 * outer catch, which throws whatever ErrorMapper.map returns.
 */
package app.cache

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonElement
import io.sentry.SentryLevel
import kotlinx.coroutines.flow.FlowCollector
import com.google.gson.reflect.TypeToken

class BranchCacheFallbackFlow constructor(
    private val collector: FlowCollector<CollectionsResponseBody<BranchesModel>>,
    private val fetcher: suspend () -> Any?
) {
    @Throws(Throwable::class)
    suspend operator fun invoke() {
        try {
            try {
                Log.d("🔴CacheType --> ", "cache expire ${null}")

            } catch (e: Exception) {
                SentryLogger.capture(SentryLevel.WARNING, e)
            }
            // A null or non-JsonElement result fails this cast and goes straight to the outer
            // catch.
            var data =fetcher() as JsonElement

            try {
                val type = object : TypeToken<CollectionsResponseBody<BranchesModel>>() {}.type
                var mainItem: CollectionsResponseBody<BranchesModel> = Gson().fromJson(data, type)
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
