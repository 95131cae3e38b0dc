package app.cache

import android.content.Context
import app.repository.DataStoreManager
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import io.sentry.Sentry
import io.sentry.SentryLevel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.HttpException
import java.io.File

/** What a cached backend answer is; the name is its file's name. */
enum class CacheType { Schema, Settings, Categories, LanguageWords, LoyaltyPoints, PaymentMethods, ForceUpdate, LatestProducts, AppAds, MenuTabs, ProductDetails, LoyaltyProgram }

/** The base of the repositories that call the backend. */
open class BaseRepository

/** Runs a repository flow's requests off the main thread; values reach the collector where it runs. */
fun <T> Flow<T>.observeOnMain(): Flow<T> = flowOn(Dispatchers.IO)

/** A backend answer with an error status, carrying the status and the backend's message. */
class ApiError(val code: Int, message: String?) : Exception(message)

/** Turns a failed call into the error the screens show. */
object ErrorMapper {
    fun map(error: Throwable): Throwable = when (error) {
        is HttpException -> ApiError(
            error.code(),
            runCatching { JsonParser.parseString(error.response()?.errorBody()?.string()).asJsonObject["message"].asString }
                .getOrNull() ?: error.message()
        )
        else -> error
    }
}

/** Reports a non-fatal error to Sentry (a no-op while Sentry is not started). */
object SentryLogger {
    fun capture(level: SentryLevel, error: Throwable) {
        Sentry.captureException(error) { scope -> scope.level = level }
    }
}

/**
 * Keeps backend answers as JSON files in the app's cache folder, one per type and id; an entry is
 * valid for a day after it was written.
 */
class CacheManager(val dataStoreManager: DataStoreManager, val context: Context) {
    private fun file(type: CacheType?, id: Long) = File(context.cacheDir, "api-cache/${type?.name}_$id.json")

    // Each file holds the time it was written on its first line and the answer on the second.
    private fun entry(type: CacheType?, id: Long) = file(type, id).takeIf { it.exists() }?.readLines()

    fun isCacheValid(type: CacheType, id: Long): Boolean =
        entry(type, id)?.let { System.currentTimeMillis() - it[0].toLong() in 0 until DAY_MILLIS } ?: false

    fun getCachedJson(type: CacheType, id: Long): JsonElement? = entry(type, id)?.let { JsonParser.parseString(it[1]) }

    fun saveToCache(json: JsonElement, type: CacheType?, id: Long) {
        if (type == null) return
        file(type, id).apply { parentFile?.mkdirs() }.writeText("${System.currentTimeMillis()}\n$json")
    }

    private companion object {
        const val DAY_MILLIS = 24 * 60 * 60 * 1000L
    }
}
