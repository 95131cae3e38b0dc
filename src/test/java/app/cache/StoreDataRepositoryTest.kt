package app.cache

import app.api.ProductsService
import app.api.StoreDataApi
import app.datastore.PaymentMethodsDataStore
import app.di.AppConfig
import app.flow.LanguageConfig
import app.repository.DataStoreManager
import app.repository.SchemaStorage
import app.repository.SettingsRepository
import app.repository.newTestStore
import app.repository.settingsErrorHandler
import backend.StoreBackend
import com.elmerio.models.LanguageWords
import com.elmerio.models.ResponseModel
import com.elmerio.models.SettingsModel
import com.elmerio.models.appArchitecture.AppData
import com.elmerio.models.appArchitecture.SchemaModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class StoreDataRepositoryTest {
    private val backend = StoreBackend().start()
    private val store = newTestStore()
    private val context = RuntimeEnvironment.getApplication()
    private val settings = SettingsRepository(store, context)
    private val repository = Retrofit.Builder().baseUrl(backend.url).addConverterFactory(GsonConverterFactory.create()).build().let {
        StoreDataRepository(it.create(StoreDataApi::class.java), it.create(ProductsService::class.java), CacheManager(store, context), settings, PaymentMethodsDataStore(store))
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun schemaLoadsIsStoredAndReadsBack() = runBlocking {
        val schema = repository.observeSchema(true).first() as ResponseModel<*>
        val storage = SchemaStorage(store, context)
        storage.saveSchema(schema.data as SchemaModel)

        val appData = storage.getAppDataFlow().first() as AppData
        assertEquals(listOf("home", "categories", "cart", "settings"), appData.tabBar!!.screens!!.map { it.name })
        assertEquals(listOf("SAR", "USD"), (storage.getCurrenciesFlow().first() as List<*>).map { (it as com.elmerio.models.Currency).code })
        assertEquals("ar", (storage.getLanguagesFlow().first() as SchemaModel.Languages).supported!![1].code)
    }

    @Test
    fun schemaThatIsNotJsonFallsBackToTheDefaultsAndIsReplaced() = runBlocking {
        store.writePreference(DataStoreManager.schemaModelKey, "{not json")
        val storage = SchemaStorage(store, context)
        assertEquals(SchemaModel(), storage.getSchemaFlow().first())
        assertEquals("{}", store.observeValue(DataStoreManager.schemaModelKey, "").first())
    }

    @Test
    fun settingsLoadAndAreStoredWithTheirPayments() = runBlocking {
        val response = repository.observeSchemaSettings(true).first() as ResponseModel<*>
        assertEquals("Elm Corner", (response.data as SettingsModel).store!!.name)
        val stored = LanguageConfig(store.observeValue(DataStoreManager.settingsModelKey, ""), settings, 10).first() as SettingsModel
        assertEquals("Elm Corner", stored.store!!.name)
        assertTrue(store.observeValue(DataStoreManager.paymentMethodsKey, "").first().contains("Cash on delivery"))
    }

    @Test
    fun storedSettingsThatGsonCannotParseFallBackToEmptySettings() = runBlocking {
        store.writePreference(DataStoreManager.settingsModelKey, "[1, 2]")
        val settingsModel = LanguageConfig(store.observeValue(DataStoreManager.settingsModelKey, ""), settings, 10)
            .catch(settings.settingsErrorHandler()).first()
        assertEquals(SettingsModel(), settingsModel)
    }

    @Test
    fun languageWordsLoadAndAreCached() = runBlocking {
        val words = repository.observeLanguageWords("ar", true).toList().single() as ResponseModel<*>
        assertEquals("السلة", (words.data as LanguageWords).pages.cart["title"])
        backend.stop()
        val cached = repository.observeLanguageWords("ar", false).first() as ResponseModel<*>
        assertEquals(words.data, cached.data)
    }

    @Test
    fun anErrorStatusReachesTheCallerAsTheMappedError() = runBlocking {
        val error = runCatching { repository.observeLanguageWords("xx", true).first() }.exceptionOrNull()
        assertEquals(404, (error as ApiError).code)
        assertEquals("not found", error.message)
    }
}
