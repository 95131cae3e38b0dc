/*
 * Builds the app's object graph by hand in Dagger's style. A few objects are kept as single cached
 * instances in DoubleCheck providers, and everything else is built fresh on each call from those
 * singletons and the application context. Every storage wrapper sits over the one cached
 * DataStoreManager. Each network repository gets a new Retrofit, which builds a new OkHttpClient
 * whose interceptors read schema, currency, branch, settings and cart state from those stores. The
 * static provide functions take the component as an argument and call its instance methods. Two
 * paths, app data and language words, block the calling thread until a stored value has been read.
 */
package app.di

import app.analytics.AnalyticsLogger
import app.analytics.CrashReporter
import app.api.ApiService
import app.api.AuthService
import app.api.CartApi
import app.api.ProductsService
import app.api.ProfileApi
import app.api.StoreDataApi
import app.blogs.LikedBlogsDataStore
import app.cache.AnalyticsRepository
import app.cache.CacheManager
import app.events.AnalyticsEvents
import app.cache.AuthRepository
import app.cache.BranchRepository
import app.cache.CartRepository
import app.cache.ProfileRepository
import app.cache.StoreDataRepository
import app.components.SettingsHolder
import app.context.ApplicationContextHolder
import app.datastore.CategoriesDataStore
import app.datastore.LikedCommentsDataStore
import app.datastore.PaymentMethodsDataStore
import app.injection.InjectorHolder
import app.intro.IntroImagesDataStore
import app.modules.ClientConfigInit
import app.netconfig.InterceptorConfig
import app.network.NetworkInterceptor
import app.repository.AdPageRepository
import app.repository.DataStoreManager
import app.repository.DualStoreHolder
import app.repository.LanguageWordsDataStore
import app.repository.PreferenceFlowReader
import app.repository.SchemaRepository
import app.repository.SchemaStorage
import app.repository.SettingsRepository
import app.repository.UserRepository
import app.repository.VerticalFlowProvider
import app.setup.ModuleHolder
import app.sources.CacheWrapper
import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.elmerio.domain.responseHandler.AuthInterceptor
import com.elmerio.domain.responseHandler.CartChangedErrorInterceptor
import com.elmerio.domain.responseHandler.ExceptionInterceptor
import com.elmerio.domain.responseHandler.HttpRequestHeaders
import com.elmerio.models.AuthAuthenticator
import com.elmerio.models.LanguageWords
import com.elmerio.models.appArchitecture.AppData

import dagger.internal.DoubleCheck

import app.intro.IntroImagesSource
import io.sentry.HttpStatusCodeRange
import io.sentry.HubAdapter
import io.sentry.okhttp.SentryOkHttpInterceptor

import java.util.concurrent.TimeUnit

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds the application context and the cached providers that the factory methods below draw on.
 * Apart from the provider fields, nothing built here is stored, so most methods return a new
 * object on every call while sharing the singletons underneath.
 */
class AppComponent(
    moduleHolder: ModuleHolder, val applicationContextHolder: ApplicationContextHolder
) : PageType, SettingsHolder, InjectorHolder {
    val component: AppComponent = this

    // Singleton providers, created once and cached.
    val singletonImplProvider = DoubleCheck.provider(ComponentProvider<Any>(this, 1))
    /**
     * DoubleCheck.provider makes the first get() create the value and every later get() return
     * that same instance, with locking so that concurrent first calls still produce one object.
     * Because get() is typed as Any, every caller casts the result, and a mismatched cast fails
     * only at run time with ClassCastException.
     */
    val dataStoreManagerProvider = DoubleCheck.provider(ComponentProvider<Any>(this, 0))
    val settingsManagerProvider = DoubleCheck.provider(ComponentProvider<Any>(this, 2))
    val crashReporterProvider = DoubleCheck.provider(ComponentProvider<Any>(this, 3))
    val analyticsLoggerProvider = DoubleCheck.provider(ComponentProvider<Any>(this, 4))
    val authInterceptorProvider = DoubleCheck.provider(ComponentProvider<Any>(this, 5))
    val gsonProvider = DoubleCheck.provider(ComponentProvider<Any>(this, 6))

    companion object {
        @JvmStatic
        fun provideAdPageRepository(component: AppComponent): AdPageRepository {
            // Every store and repository here shares the one DataStoreManager instance from the
            // singleton provider. The wrappers themselves are new on each call.
            val dataStoreManager: DataStoreManager = component.dataStoreManagerProvider.get() as DataStoreManager
            return AdPageRepository(dataStoreManager)
        }

        @JvmStatic
        fun provideAppData(component: AppComponent): AppData {
            val schemaDataStore: SchemaStorage = component.schemaStorage()
            // runBlocking suspends the calling thread until the schema flow emits its first value.
            // If this is called on the main thread while that read is slow, the UI stalls. If the
            // flow completes without emitting, first() throws NoSuchElementException.
            val data: AppData = runBlocking(EmptyCoroutineContext) { schemaDataStore.getAppDataFlow().first() }
            // The Dagger precondition throws NullPointerException if the stored app data is null,
            // so callers never receive a null AppData.
            dagger.internal.Preconditions.checkNotNullFromProvides(data)
            return data
        }

        @JvmStatic
        fun provideAuthRepository(component: AppComponent): AuthRepository {
            val retrofit: Retrofit = component.retrofit()
            val storeCache: CacheManager = component.cacheManager()
            // Each repository call builds its own Retrofit and OkHttpClient through retrofit(), so
            // repositories made by separate calls do not share a connection pool.
            val authService: AuthService = retrofit.create(AuthService::class.java)
            return AuthRepository(authService, storeCache)
        }

        @JvmStatic
        fun provideDeviceSessionStore(component: AppComponent): app.repository.DeviceSessionStore {
            val dataStoreManager: DataStoreManager = component.dataStoreManagerProvider.get() as DataStoreManager
            return app.repository.DeviceSessionStore(dataStoreManager)
        }

        @JvmStatic
        fun provideBranchRepository(component: AppComponent): BranchRepository {
            val retrofit: Retrofit = component.retrofit()
            val storeCache: CacheManager = component.cacheManager()
            // The branch repository and the cart repository each get their own cart store. Both of
            // those stores sit over the same singleton DataStoreManager.
            val cartStore: app.repository.CartRepository = component.cartDataStore()
            val cartApi: CartApi = retrofit.create(CartApi::class.java)
            return BranchRepository(cartApi, storeCache, cartStore)
        }

        @JvmStatic
        fun provideCartRepository(component: AppComponent): CartRepository {
            val retrofit: Retrofit = component.retrofit()
            val cartStore: app.repository.CartRepository = component.cartDataStore()
            // ApiService and ProductsService are created from the same Retrofit, so these two
            // share one OkHttpClient, interceptor chain and Gson converter.
            val apiService: ApiService = retrofit.create(ApiService::class.java)
            val productsService: ProductsService = retrofit.create(ProductsService::class.java)
            return CartRepository(apiService, productsService, cartStore)
        }

        @JvmStatic
        fun provideIntroImagesDataStore(component: AppComponent): IntroImagesDataStore {
            val dataStoreManager: DataStoreManager = component.dataStoreManagerProvider.get() as DataStoreManager
            return IntroImagesDataStore(dataStoreManager)
        }

        @JvmStatic
        fun provideLikedBlogsDataStore(component: AppComponent): LikedBlogsDataStore {
            val dataStoreManager: DataStoreManager = component.dataStoreManagerProvider.get() as DataStoreManager
            return LikedBlogsDataStore(dataStoreManager)
        }

        @JvmStatic
        fun provideLikedCommentsDataStore(component: AppComponent): LikedCommentsDataStore {
            val dataStoreManager: DataStoreManager = component.dataStoreManagerProvider.get() as DataStoreManager
            return LikedCommentsDataStore(dataStoreManager)
        }

        @JvmStatic
        fun provideVerticalFlowProvider(component: AppComponent): VerticalFlowProvider {
            val dataStoreManager: DataStoreManager = component.dataStoreManagerProvider.get() as DataStoreManager
            return VerticalFlowProvider(dataStoreManager)
        }

        @JvmStatic
        fun provideProfileRepository(component: AppComponent): ProfileRepository {
            val retrofit: Retrofit = component.retrofit()
            val storeCache: CacheManager = component.cacheManager()
            val profileApi: ProfileApi = retrofit.create(ProfileApi::class.java)
            return ProfileRepository(profileApi)
        }

        @JvmStatic
        fun provideAnalyticsRepository(component: AppComponent): AnalyticsRepository {
            val retrofit: Retrofit = component.retrofit()
            val storeCache: CacheManager = component.cacheManager()
            val firebaseAnalytics: FirebaseAnalytics = component.firebaseAnalytics()
            // The logger and crash reporter come from singleton providers, so every
            // AnalyticsEvents built here reports through the same two instances, while the events
            // object itself is new per call.
            val analyticsLogger: AnalyticsLogger = component.analyticsLoggerProvider.get() as AnalyticsLogger
            val crashReporter: CrashReporter = component.crashReporterProvider.get() as CrashReporter
            val analyticsEvents: AnalyticsEvents = AnalyticsEvents(firebaseAnalytics, analyticsLogger, crashReporter)
            val categoriesDataStore: CategoriesDataStore = component.categoriesDataStore()
            // languageWords() blocks on a stored read, so building this repository waits until the
            // language words have loaded.
            val words: LanguageWords = component.languageWords()
            val currencyDataStore: DualStoreHolder = component.dualStoreHolder()
            val productsService: ProductsService = retrofit.create(ProductsService::class.java)
            return AnalyticsRepository(productsService, analyticsEvents, storeCache, categoriesDataStore, words, currencyDataStore)
        }

        @JvmStatic
        fun provideStoreDataRepository(component: AppComponent): StoreDataRepository {
            val retrofit: Retrofit = component.retrofit()
            val storeCache: CacheManager = component.cacheManager()
            val settingsDataStore: SettingsRepository = component.settingsRepository()
            val paymentMethodsStore: PaymentMethodsDataStore = component.paymentMethodsDataStore()
            val storeDataApi: StoreDataApi = retrofit.create(StoreDataApi::class.java)
            val productsService: ProductsService = retrofit.create(ProductsService::class.java)
            return StoreDataRepository(storeDataApi, productsService, storeCache, settingsDataStore, paymentMethodsStore)
        }

        @JvmStatic
        fun provideIntroImagesSource(component: AppComponent): IntroImagesSource {
            val retrofit: Retrofit = component.retrofit()
            val apiService: ApiService = retrofit.create(ApiService::class.java)
            dagger.internal.Preconditions.checkNotNullFromProvides(apiService)
            val introImagesDataStore = IntroImagesDataStore(apiService)
            val storeCache: CacheManager = component.cacheManager()
            // The wrapper gets its own fresh CacheManager, but that manager still writes through
            // the shared DataStoreManager.
            val cacheWrapper = CacheWrapper(storeCache)
            return IntroImagesSource(introImagesDataStore, cacheWrapper)
        }
    }

    /**
     * Returns a new CacheManager on each call. The context check throws NullPointerException
     * before any construction if the holder has no context yet, so the holder must be populated
     * before this runs.
     */
    fun cacheManager(): CacheManager {
        val context: Context = applicationContextHolder.context
        dagger.internal.Preconditions.checkNotNullFromProvides(context)
        val dataStoreManager: DataStoreManager = dataStoreManagerProvider.get() as DataStoreManager
        return CacheManager(dataStoreManager, context)
    }

    /**
     * Each call assembles a full OkHttpClient and Retrofit, which makes it costly to call
     * repeatedly. Only Gson and the other provider-backed singletons are reused between calls.
     */
    fun retrofit(): Retrofit {
        val client: OkHttpClient = okHttpClient()
        val gson = gsonProvider.get() as Gson
        val builder = Retrofit.Builder()
        // Retrofit requires the base URL's path to end with a slash and throws
        // IllegalArgumentException otherwise. Relative endpoint paths are resolved against this
        // URL.
        builder.baseUrl(AppConfig.BASE_URL)
        // The converter uses the singleton Gson, which is the same instance okHttpClient() passes
        // to the cart-changed interceptor, so both parse JSON with one configuration.
        builder.addConverterFactory(GsonConverterFactory.create(gson))
        builder.client(client)
        return builder.build()
    }

    fun userRepository(): UserRepository {
        val dataStoreManager: DataStoreManager = dataStoreManagerProvider.get() as DataStoreManager
        return UserRepository(dataStoreManager)
    }

    fun cartDataStore(): app.repository.CartRepository {
        val dataStoreManager: DataStoreManager = dataStoreManagerProvider.get() as DataStoreManager
        return app.repository.CartRepository(dataStoreManager)
    }

    fun categoriesDataStore(): CategoriesDataStore {
        val dataStoreManager: DataStoreManager = dataStoreManagerProvider.get() as DataStoreManager
        return CategoriesDataStore(dataStoreManager)
    }

    fun dualStoreHolder(): DualStoreHolder {
        val dataStoreManager: DataStoreManager = dataStoreManagerProvider.get() as DataStoreManager
        return DualStoreHolder(dataStoreManager)
    }

    fun firebaseAnalytics(): FirebaseAnalytics {
        val context: Context = applicationContextHolder.context
        dagger.internal.Preconditions.checkNotNullFromProvides(context)
        // FirebaseAnalytics.getInstance returns the process-wide instance, so unlike most methods
        // here, repeated calls yield the same object.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        dagger.internal.Preconditions.checkNotNullFromProvides(firebaseAnalytics)
        return firebaseAnalytics
    }

    fun schemaRepository(): SchemaRepository {
        val dataStoreManager: DataStoreManager = dataStoreManagerProvider.get() as DataStoreManager
        // A new SchemaStorage is built even when a caller already holds one. The two only agree
        // because both read through the shared DataStoreManager.
        val schemaDataStore: SchemaStorage = schemaStorage()
        return SchemaRepository(dataStoreManager, schemaDataStore)
    }

    fun languageWords(): LanguageWords {
        val wordsDataStore: LanguageWordsDataStore = languageWordsDataStore()
        // Blocks the calling thread until the suspend read returns. Callers such as
        // provideAnalyticsRepository inherit that wait.
        val words: LanguageWords = runBlocking(EmptyCoroutineContext) { wordsDataStore.getLanguageWords() }
        dagger.internal.Preconditions.checkNotNullFromProvides(words)
        return words
    }

    fun languageWordsDataStore(): LanguageWordsDataStore {
        val dataStoreManager: DataStoreManager = dataStoreManagerProvider.get() as DataStoreManager
        val context: Context = applicationContextHolder.context
        dagger.internal.Preconditions.checkNotNullFromProvides(context)
        return LanguageWordsDataStore(dataStoreManager, context)
    }

    /**
     * Collects each collaborator first and then adds them to the builder in a fixed order. OkHttp
     * runs application interceptors in the order they are added on the way out and in reverse
     * order on the way back.
     */
    fun okHttpClient(): OkHttpClient {
        val userDataStore: UserRepository = userRepository()
        val authInterceptor: AuthInterceptor = authInterceptorProvider.get() as AuthInterceptor
        val currentLanguage: SchemaRepository = schemaRepository()
        val currency: DualStoreHolder = dualStoreHolder()
        val branches: PreferenceFlowReader = preferenceFlowReader()
        val settingsManager: SettingFlow = settingsManagerProvider.get() as SettingFlow
        val gson: Gson = gsonProvider.get() as Gson
        val cartStore: app.repository.CartRepository = cartDataStore()
        // Gets a fresh cart-store wrapper over the shared manager, so cart state it writes is
        // visible to the cart and branch repositories.
        val cartChangedErrorInterceptor: CartChangedErrorInterceptor = CartChangedErrorInterceptor(gson, cartStore)
        val init = ClientConfigInit
        val interceptorConfig = InterceptorConfig()
        // Lets the init object fill the config. This call must come before the fields are read
        // below, or the network interceptor would be built from the config's initial values.
        init.invoke(interceptorConfig)
        // Converting to sets drops duplicate entries and freezes the lists, so later changes to
        // the config object do not reach the interceptor.
        val allowList = interceptorConfig.allowList.toSet()
        val denyList = interceptorConfig.denyList.toSet()
        val enabled = interceptorConfig.enabled
        val networkInterceptor: NetworkInterceptor = NetworkInterceptor(allowList, denyList, enabled)
        val builder = OkHttpClient.Builder()
        val seconds = TimeUnit.SECONDS
        // Connect and read are each capped at 30 seconds. The write and overall call timeouts are
        // left at OkHttp's defaults.
        builder.connectTimeout(30, seconds)
        builder.readTimeout(30, seconds)
        // As a network interceptor, this runs only when a request actually goes over the wire,
        // once per network attempt, after the application interceptors below.
        builder.addNetworkInterceptor(networkInterceptor)
        // Added first among the application interceptors, so it sees each outgoing request before
        // the header, exception, Sentry and cart interceptors.
        builder.addInterceptor(authInterceptor)
        // OkHttp consults the authenticator only after a 401 challenge response. It uses the
        // stored user data and the shared settings singleton to decide whether to retry with new
        // credentials.
        builder.authenticator(AuthAuthenticator(userDataStore, settingsManager))
        builder.addInterceptor(
            HttpRequestHeaders(currentLanguage, currency, branches, settingsManager)
        )
        builder.addInterceptor(ExceptionInterceptor())
        // Report client error responses (4xx) of every request to Sentry.
        val failedStatusCodes = listOf(HttpStatusCodeRange(400, 499))
        // Sentry events from this interceptor go through the static hub adapter, so they land in
        // whatever Sentry instance the app initialized globally.
        val hub = HubAdapter.getInstance()
        val failedRequestTargets = listOf(".*")
        // The range 400 to 499 is inclusive at both ends. The pattern ".*" matches every request
        // URL, so no host is excluded.
        builder.addInterceptor(SentryOkHttpInterceptor(hub, null, false, failedStatusCodes, failedRequestTargets))
        // Added last, so it is the application interceptor closest to the network and the first to
        // see each response. A cart-changed error is handled here before the Sentry, exception and
        // header interceptors run.
        builder.addInterceptor(cartChangedErrorInterceptor)
        val client: OkHttpClient = builder.build()
        // build() does not return null, so this check exists only to match the provides contract
        // used throughout the component.
        dagger.internal.Preconditions.checkNotNullFromProvides(client)
        return client
    }

    fun paymentMethodsDataStore(): PaymentMethodsDataStore {
        val dataStoreManager: DataStoreManager = dataStoreManagerProvider.get() as DataStoreManager
        return PaymentMethodsDataStore(dataStoreManager)
    }

    /**
     * Like the other context-dependent factories, this fails fast with NullPointerException if the
     * holder's context is missing, before any storage object is created.
     */
    fun schemaStorage(): SchemaStorage {
        val dataStoreManager: DataStoreManager = dataStoreManagerProvider.get() as DataStoreManager
        val context: Context = applicationContextHolder.context
        dagger.internal.Preconditions.checkNotNullFromProvides(context)
        return SchemaStorage(dataStoreManager, context)
    }

    fun preferenceFlowReader(): PreferenceFlowReader {
        val dataStoreManager: DataStoreManager = dataStoreManagerProvider.get() as DataStoreManager
        return PreferenceFlowReader(dataStoreManager)
    }

    /**
     * Returns a new SettingsRepository per call. Any state it keeps outside the shared
     * DataStoreManager is not shared with other instances.
     */
    fun settingsRepository(): SettingsRepository {
        val dataStoreManager: DataStoreManager = dataStoreManagerProvider.get() as DataStoreManager
        val context: Context = applicationContextHolder.context
        dagger.internal.Preconditions.checkNotNullFromProvides(context)
        return SettingsRepository(dataStoreManager, context)
    }

}
