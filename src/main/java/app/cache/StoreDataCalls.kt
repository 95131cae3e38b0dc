/*
 * Decodes the store's data (categories, settings, language words, loyalty points and schema)
 * behind a cache. Each *CacheFlow joins a call object that asks repository.storeService, the
 * TypeToken its answer decodes to, and a CacheType, and CachedApiFlow then picks the cache or the
 * backend. SettingsCacheFlow routes its result through PaymentSettingsCollector.
 * UpdatePageTextFlow skips the cache and decodes to BaseModel. A failed call always leaves as
 * ErrorMapper's error.
 */
package app.cache

import android.util.Log
import app.di.SchemaResponseType
import app.di.SettingsResponseType
import com.elmerio.models.BaseModel
import com.elmerio.models.LanguageWords
import com.elmerio.models.LoyaltyPoints
import com.elmerio.models.ResponseListModel
import com.elmerio.models.ResponseModel
import com.elmerio.models.StoreCategory
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import io.sentry.SentryLevel
import kotlinx.coroutines.flow.FlowCollector
import java.lang.reflect.Type

/**
 * Emits one value: the cached answer while it is valid and no refresh is asked for, else the
 * backend's, which is then cached. A failed call leaves as ErrorMapper's error.
 */
open class CachedApiFlow(
    private val cache: CacheManager,
    private val forceRefresh: Boolean,
    private val cacheType: CacheType?,
    private val type: Type,
    private val fetch: suspend () -> JsonElement,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // Any exception while checking or decoding the cache goes to SentryLogger at WARNING level
        // and counts as a miss, so a broken entry falls back to the backend.
        val cached = try {
            // The cache is read only when no refresh is asked, a cacheType is given and that entry
            // is valid under key 0L; with a null cacheType, as AuthRepository passes, every call
            // reaches the backend.
            if (!forceRefresh && cacheType != null && cache.isCacheValid(cacheType, 0L)) {
                Log.d("🔴CacheType --> ", "from cache cacheType.name" + cacheType.name)
                cache.getCachedJson(cacheType, 0L)?.let { Gson().fromJson<Any?>(it, type) }
            } else null
        } catch (e: Exception) {
            SentryLogger.capture(SentryLevel.WARNING, e)
            null
        }
        // A cache hit returns here, so neither the backend call nor saveToCache runs.
        if (cached != null) return collector.emit(cached)
        val response = try {
            fetch()
        } catch (e: Throwable) {
            throw ErrorMapper.map(e)
        }
        // The decoded answer reaches the collector before the raw JSON is saved, so an error from
        // saving leaves the flow after the emit.
        collector.emit(Gson().fromJson<Any?>(response, type))
        Log.d("🔴CacheType -->", "from API")
        cache.saveToCache(response, cacheType, 0L)
    }
}

class CategoriesResponseType : TypeToken<ResponseListModel<StoreCategory>>()
class LanguageWordsResponseType : TypeToken<ResponseModel<LanguageWords>>()
class LoyaltyPointsResponseType : TypeToken<ResponseModel<LoyaltyPoints>>()
class DeepLinkingResponseType : TypeToken<ResponseModel<com.google.gson.JsonObject>>()

/**
 * Each subclass fixes only the decode type; the schema flow also fixes its CacheType, and the
 * others take it from the caller.
 */
class CategoriesCacheFlow(cache: CacheManager, forceRefresh: Boolean, cacheType: CacheType, call: CategoriesLambda) :
    CachedApiFlow(cache, forceRefresh, cacheType, CategoriesResponseType().type, { call() })

class LanguageWordsCacheFlow(cache: CacheManager, forceRefresh: Boolean, cacheType: CacheType, call: LanguageWordsLambda) :
    CachedApiFlow(cache, forceRefresh, cacheType, LanguageWordsResponseType().type, { call() })

class LoyaltyPointsCacheFlow(cache: CacheManager, forceRefresh: Boolean, cacheType: CacheType, call: LoyaltyPointsLambda) :
    CachedApiFlow(cache, forceRefresh, cacheType, LoyaltyPointsResponseType().type, { call() })

class SchemaSettingsCacheFlow(cache: CacheManager, forceRefresh: Boolean, call: SchemaSettingsLambda) :
    CachedApiFlow(cache, forceRefresh, CacheType.Schema, SchemaResponseType().type, { call() })

/** The store settings; PaymentSettingsCollector stores them and their payment methods on the way. */
class SettingsCacheFlow(cache: CacheManager, forceRefresh: Boolean, private val call: SettingsLambda) {
    // load keeps the constructor's forceRefresh, so every invoke of one SettingsCacheFlow treats
    // the cache alike.
    private val load = CachedApiFlow(cache, forceRefresh, CacheType.Settings, SettingsResponseType().type) { call() }

    // The casts only relabel generic types, so that PaymentSettingsCollector, given
    // call.repository, sits between the cached load and the caller's collector.
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(collector: FlowCollector<Any?>) =
        load(PaymentSettingsCollector(collector as FlowCollector<Any>, call.repository) as FlowCollector<Any?>)
}

/** An update with no cache layer. */
class UpdatePageTextFlow(private val call: UpdatePageTextLambda) {
    /**
     * There is no cache check or save here; the page text is sent in a one-field map under the key
     * text.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val response = try {
            call()
        } catch (e: Throwable) {
            throw ErrorMapper.map(e)
        }
        collector.emit(Gson().fromJson(response, BaseModel::class.java))
    }
}

/**
 * These call objects keep repository public; SettingsCacheFlow hands SettingsLambda's repository
 * on to PaymentSettingsCollector.
 */
class CategoriesLambda(val repository: StoreDataRepository) {
    suspend operator fun invoke(): JsonElement = repository.storeService.getCategories()
}

class SettingsLambda(val repository: StoreDataRepository) {
    suspend operator fun invoke(): JsonElement = repository.storeService.getSettings()
}

class LanguageWordsLambda(val repository: StoreDataRepository, private val currentLang: String) {
    suspend operator fun invoke(): JsonElement = repository.storeService.getLanguageWords(currentLang)
}

class LoyaltyPointsLambda(val repository: StoreDataRepository) {
    suspend operator fun invoke(): JsonElement = repository.storeService.getLoyaltyPoints()
}

class PaymentMethodsLambda(val repository: StoreDataRepository) {
    suspend operator fun invoke(): JsonElement = repository.storeService.getPaymentMethods()
}

class SchemaSettingsLambda(val repository: StoreDataRepository) {
    suspend operator fun invoke(): JsonElement = repository.storeService.getSchema()
}

class UpdatePageTextLambda(val repository: StoreDataRepository, private val pageId: String, private val text: String) {
    suspend operator fun invoke(): JsonElement = repository.storeService.updatePageText(pageId, mapOf("text" to text))
}

/** A backend call that a network-only flow decodes. */
fun interface ApiFetcher {
    suspend operator fun invoke(): JsonElement
}

/** A backend call whose raw answer a network-only flow decodes. */
fun interface CachedLoader {
    /**
     * Unlike ApiFetcher, the answer is typed Any?, so a caller must cast it before decoding it.
     */
    suspend operator fun invoke(): Any?
}

/** A backend call whose raw answer a network-only flow decodes. */
fun interface ApiRepository {
    suspend operator fun invoke(): Any?
}

/**
 * The decode type of AuthRepository's profile and contact answers.
 */
class AppCacheTypeToken : TypeToken<ResponseModel<com.elmerio.models.User>>()
