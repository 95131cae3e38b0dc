/*
 * Checks the store data repository and its storage classes against a local StoreBackend. The
 * schema, settings and language words are fetched, saved and read back, and stored text that
 * cannot be parsed falls back to empty defaults. An error status from the backend reaches the
 * caller as an ApiError. Five tests pass different cache wrappers to assertCachedValueIsTheFirst,
 * which runs a flow to completion once and then expects a collector of only its first value to get
 * the same thing, compared as Gson JSON.
 */
package app.cache

import app.di.AppComponent
import app.di.store
import app.di.testComponent
import app.flow.LanguageConfig
import app.repository.DataStoreManager
import app.repository.settingsErrorHandler
import backend.StoreBackend
import com.elmerio.models.LanguageWords
import com.elmerio.models.ResponseModel
import com.elmerio.models.SettingsModel
import com.elmerio.models.appArchitecture.AppData
import com.elmerio.models.appArchitecture.SchemaModel
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreDataRepositoryTest {
    private val backend = StoreBackend().start()
    private val component = testComponent(backend)
    private val store = component.store
    private val settings = component.settingsRepository()
    private val repository = AppComponent.provideStoreDataRepository(component)

    @After
    fun stop() = backend.stop()

    @Test
    fun schemaLoadsIsStoredAndReadsBack() = runBlocking {
        // observeSchema(true) emits a ResponseModel whose data the test saves itself, so the
        // storage flows below read the schema just fetched.
        val schema = repository.observeSchema(true).first() as ResponseModel<*>
        val storage = component.schemaStorage()
        storage.saveSchema(schema.data as SchemaModel)

        val appData = storage.getAppDataFlow().first() as AppData
        assertEquals(listOf("home", "categories", "cart", "settings"), appData.tabBar!!.screens!!.map { it.name })
        assertEquals(listOf("SAR", "USD"), (storage.getCurrenciesFlow().first() as List<*>).map { (it as com.elmerio.models.Currency).code })
        // Index 1 of the supported languages is checked, so the order of the served list matters.
        assertEquals("ar", (storage.getLanguagesFlow().first() as SchemaModel.Languages).supported!![1].isoCode)
    }

    @Test
    fun schemaThatIsNotJsonFallsBackToTheDefaultsAndIsReplaced() = runBlocking {
        // Writes text that is not JSON straight into the schema preference, so the storage has to
        // parse it when the schema is read.
        store.writePreference(DataStoreManager.schemaModelKey, "{not json")
        val storage = component.schemaStorage()
        assertEquals(SchemaModel(), storage.getSchemaFlow().first())
        // After the fallback the preference has been rewritten as an empty JSON object rather than
        // kept as the broken text.
        assertEquals("{}", store.observeValue(DataStoreManager.schemaModelKey, "").first())
    }

    @Test
    fun settingsLoadAndAreStoredWithTheirPayments() = runBlocking {
        val response = repository.observeSchemaSettings(true).first() as ResponseModel<*>
        assertEquals("Elm Corner", (response.data as SettingsModel).store!!.name)
        // LanguageConfig reads the stored settings string back into a SettingsModel, showing that
        // the fetch above also saved it.
        val stored = LanguageConfig(store.observeValue(DataStoreManager.settingsModelKey, ""), settings, 10).first() as SettingsModel
        assertEquals("Elm Corner", stored.store!!.name)
        // Payment methods sit under their own key, so finding a method name in that raw string
        // shows they were stored along with the settings.
        assertTrue(store.observeValue(DataStoreManager.paymentMethodsKey, "").first().contains("Cash on delivery"))
    }

    @Test
    fun storedSettingsThatGsonCannotParseFallBackToEmptySettings() = runBlocking {
        // A JSON array is valid JSON but not an object, so parsing it as settings fails; the catch
        // with settingsErrorHandler turns that failure into an empty SettingsModel.
        store.writePreference(DataStoreManager.settingsModelKey, "[1, 2]")
        val settingsModel = LanguageConfig(store.observeValue(DataStoreManager.settingsModelKey, ""), settings, 10)
            .catch(settings.settingsErrorHandler()).first()
        assertEquals(SettingsModel(), settingsModel)
    }

    @Test
    fun languageWordsLoadAndAreCached() = runBlocking {
        // single() also shows that a fetch with true emits exactly one value.
        val words = repository.observeLanguageWords("ar", true).toList().single() as ResponseModel<*>
        assertEquals("السلة", (words.data as LanguageWords).pages.cart["title"])
        // With the backend stopped, the read with false can only be answered from what the fetch
        // above cached.
        backend.stop()
        val cached = repository.observeLanguageWords("ar", false).first() as ResponseModel<*>
        assertEquals(words.data, cached.data)
        // languageWords() then returns what was saved into the language words store.
        component.languageWordsDataStore().saveLanguageWords(cached.data as LanguageWords)
        assertEquals("السلة", component.languageWords().pages.cart["title"])
    }

    /** [answers] run once fills its cache; a collector that takes only the first value then gets the cached one. */
    private suspend fun assertCachedValueIsTheFirst(answers: Flow<Any?>) =
        assertEquals(Gson().toJson(answers.toList().single()), Gson().toJson(answers.first()))

    @Test
    fun cachedPaymentMethodsReachACollectorOfTheFirstValue() = runBlocking { assertCachedValueIsTheFirst(SchemaCacheFlowCollector(component.cacheManager(), PaymentMethodsLambda(repository))()) }

    @Test
    fun cachedAdsReachACollectorOfTheFirstValue() =
        runBlocking { assertCachedValueIsTheFirst(flow { AppAdsCacheFetchLambda(component.cacheManager(), AppAdsFetcher(repository))(this) }) }

    @Test
    fun cachedAddressesReachACollectorOfTheFirstValue() = runBlocking {
        assertCachedValueIsTheFirst(FetchWithCacheFlow(component.cacheManager(), CacheType.Settings, TimedLocalLoad(AppComponent.provideBranchRepository(component), 1))())
    }

    @Test
    fun aCachedProductReachesACollectorOfTheFirstValue() = runBlocking {
        val products = AppComponent.provideAnalyticsRepository(component)
        // Product 101 serves both as the cache key and as the product id to fetch.
        assertCachedValueIsTheFirst(flow { CacheFetchLambda(component.cacheManager(), CacheType.ProductDetails, 101, ProductFetchLambda(products, 101))(this) })
    }

    @Test
    fun cachedLatestProductsReachACollectorOfTheFirstValue() = runBlocking {
        val products = AppComponent.provideAnalyticsRepository(component)
        assertCachedValueIsTheFirst(flow { CacheFirstFlow(component.cacheManager(), false, CacheType.LatestProducts, 1, ProductsPageLambda(products, 1, 1, 15))(this) })
    }

    @Test
    fun anErrorStatusReachesTheCallerAsTheMappedError() = runBlocking {
        // The backend answers the unknown language code xx with 404, and the repository raises
        // that as an ApiError carrying both the code and the message.
        val error = runCatching { repository.observeLanguageWords("xx", true).first() }.exceptionOrNull()
        assertEquals(404, (error as ApiError).code)
        assertEquals("not found", error.message)
    }
}
