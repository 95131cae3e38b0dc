/*
 * Supplies view models through the javax.inject Provider interface: the providerId fixed at
 * construction selects one case of get(), which calls the matching constructor with dependencies
 * taken from the two components. Most arguments come from static
 * AppComponent.provideX(appComponent) helpers or from accessor methods on appComponent, while ids
 * 21, 40 and 43 also build data stores and API services from viewModelComponent's component.
 * Nothing is cached here, so every get() call constructs a new view model along with any objects
 * created inline for it.
 */
package app.di

import app.analytics.AnalyticsLogger
import app.analytics.CrashReporter
import app.api.ApiService
import app.cache.CacheType
import app.core.DispatchHolder
import app.data.SearchHistoryRepository
import app.datasource.CacheDataSource
import app.datasource.RemoteDataSource
import app.intro.IntroImagesDataStore
import app.events.AnalyticsEvents
import app.wallet.WalletStore
import com.google.gson.Gson
import com.elmerio.features.appPreviewQrCode.AppPreviewQrCodeViewModel
import com.elmerio.features.authentication.login.LoginViewModel
import com.elmerio.features.authentication.registerNewUser.RegisterNewUserViewModel
import com.elmerio.features.authentication.verification.VerificationViewModel
import com.elmerio.features.hostRestaurantFragment.MainRestaurantViewModel
import com.elmerio.features.hostStoreFragment.HostStoreViewModel
import com.elmerio.features.hostStoreFragment.branches.BranchesViewModel
import com.elmerio.features.hostStoreFragment.forceUpdateMobileNumber.ForceUpdateMobileNumberViewModel
import com.elmerio.features.mainActivity.MainViewModel
import com.elmerio.features.menuTheme.addNewAddress.AddNewAddressViewModel
import com.elmerio.features.menuTheme.contactRestaurantSheet.ContactUsRestaurantViewModel
import com.elmerio.features.menuTheme.hostMenu.HostMenuViewModel
import com.elmerio.features.menuTheme.menu.MenuViewModel
import com.elmerio.features.menuTheme.productsListRestaurant.ProductsListRestaurantViewModel
import com.elmerio.features.menuTheme.search.MenuSearchViewModel
import com.elmerio.features.splash.SplashViewModel
import com.elmerio.features.store.allComments.AllCommentsViewModel
import com.elmerio.features.store.blogArticle.BlogArticleViewModel
import com.elmerio.features.store.blogs.BlogsViewModel
import com.elmerio.features.store.blogsByTag.BlogsByTagViewModel
import com.elmerio.features.store.brandDetails.BrandDetailsViewModel
import com.elmerio.features.store.brands.BrandsViewModel
import com.elmerio.features.store.cart.CartViewModel
import com.elmerio.features.store.categories.CategoriesViewModel
import com.elmerio.features.store.homePage.HomePageViewModel
import com.elmerio.features.store.loyaltyProgram.LoyaltyProgramViewModel
import com.elmerio.features.store.notifications.NotificationsViewModel
import com.elmerio.features.store.notifyMe.NotifyMeSheetViewModel
import com.elmerio.features.store.orderDetails.OrderDetailsViewModel
import com.elmerio.features.store.orders.OrdersViewModel
import com.elmerio.features.store.pageInfo.PageViewViewModel
import com.elmerio.features.store.productDetails.ProductDetailsViewModel
import com.elmerio.features.store.productDetails.subControllers.giftingSystem.GiftingSystemViewModel
import com.elmerio.features.store.productOptions.ProductOptionsViewModel
import com.elmerio.features.store.productsCategory.ProductsCategoryViewModel
import com.elmerio.features.store.profile.ProfileViewModel
import com.elmerio.features.store.qrCode.QrCodeViewModel
import com.elmerio.features.store.rating.RatingViewModel
import com.elmerio.features.store.ratingDetails.RatingDetailsViewModel
import com.elmerio.features.store.search.SearchViewModel
import com.elmerio.features.store.selectLanguage.SelectLanguageViewModel
import com.elmerio.features.store.settings.SettingsViewModel
import com.elmerio.features.store.wallet.WalletViewModel
import com.elmerio.features.store.wishList.WishListViewModel
import okhttp3.OkHttpClient

/**
 * One factory serves one view model: providerId must lie between 0 and 44, and an out-of-range
 * value is not rejected at construction but only when get() runs, as an AssertionError carrying
 * the id.
 */
class ViewModelFactory(
    val appComponent: AppComponent,
    val viewModelComponent: ViewModelComponent,
    val providerId: Int
) : javax.inject.Provider<Any> {

    // Builds the view model that belongs to the given provider id
    override fun get(): Any {
        // The numbers are the keys that select a view model, so renumbering a case changes what
        // every provider built with that id returns; for example providerId 18 yields a
        // LoginViewModel built from the auth repository alone.
        return when (providerId) {
            // Ids 0 and 7 are the only users of provideBranchRepository.
            0 -> AddNewAddressViewModel(AppComponent.provideBranchRepository(appComponent))
            1 -> AllCommentsViewModel(
                AppComponent.provideStoreDataRepository(appComponent),
                AppComponent.provideAnalyticsRepository(appComponent),
                AppComponent.provideLikedCommentsDataStore(appComponent)
            )
            2 -> AppPreviewQrCodeViewModel(
                AppComponent.provideStoreDataRepository(appComponent),
                appComponent.languageWordsDataStore(),
                appComponent.schemaStorage()
            )
            3 -> BlogArticleViewModel(AppComponent.provideStoreDataRepository(appComponent))
            4 -> BlogsByTagViewModel(AppComponent.provideStoreDataRepository(appComponent))
            5 -> BlogsViewModel(AppComponent.provideStoreDataRepository(appComponent))
            // Arguments are positional and each constructor has its own order: this one starts
            // with the store data repository, while id 10 starts with the cart repository, so a
            // list copied between cases must be rechecked against the target constructor.
            6 -> BranchesViewModel(
                AppComponent.provideStoreDataRepository(appComponent),
                AppComponent.provideCartRepository(appComponent),
                appComponent.cartDataStore(),
                appComponent.userRepository()
            )
            // Fully qualified because the imported BranchesViewModel is the
            // hostStoreFragment.branches class built for id 6; this is the menuTheme variant,
            // which takes the branch repository first.
            7 -> com.elmerio.features.menuTheme.branches.BranchesViewModel(
                AppComponent.provideBranchRepository(appComponent),
                AppComponent.provideStoreDataRepository(appComponent)
            )
            // Ids 8, 9, 14, 22, 25, 32 and 34 each take only the analytics repository.
            8 -> BrandDetailsViewModel(AppComponent.provideAnalyticsRepository(appComponent))
            9 -> BrandsViewModel(AppComponent.provideAnalyticsRepository(appComponent))
            // Takes the same five dependencies, in the same order, as id 16.
            10 -> CartViewModel(
                AppComponent.provideCartRepository(appComponent),
                AppComponent.provideAnalyticsRepository(appComponent),
                AppComponent.provideStoreDataRepository(appComponent),
                appComponent.cartDataStore(),
                appComponent.userRepository()
            )
            // settingsManagerProvider.get() is cast to the nullable SettingFlow?, so a null from
            // the provider reaches the view model as null, while an object of another type throws
            // ClassCastException here; ids 29, 31, 38 and 41 use the same cast.
            11 -> CategoriesViewModel(
                AppComponent.provideStoreDataRepository(appComponent),
                AppComponent.provideAnalyticsRepository(appComponent),
                appComponent.settingsManagerProvider.get() as SettingFlow?,
                appComponent.categoriesDataStore()
            )
            12 -> ContactUsRestaurantViewModel(AppComponent.provideStoreDataRepository(appComponent))
            13 -> ForceUpdateMobileNumberViewModel(AppComponent.provideAuthRepository(appComponent))
            14 -> GiftingSystemViewModel(AppComponent.provideAnalyticsRepository(appComponent))
            // Takes id 6's four dependencies in the same order, with the categories store
            // appended.
            15 -> HomePageViewModel(
                AppComponent.provideStoreDataRepository(appComponent),
                AppComponent.provideCartRepository(appComponent),
                appComponent.cartDataStore(),
                appComponent.userRepository(),
                appComponent.categoriesDataStore()
            )
            16 -> HostMenuViewModel(
                AppComponent.provideCartRepository(appComponent),
                AppComponent.provideAnalyticsRepository(appComponent),
                AppComponent.provideStoreDataRepository(appComponent),
                appComponent.cartDataStore(),
                appComponent.userRepository()
            )
            // The crash reporter is cast to the non-nullable CrashReporter, so a null or a wrong
            // type from crashReporterProvider throws at this cast, before the view model is
            // constructed.
            17 -> HostStoreViewModel(
                AppComponent.provideStoreDataRepository(appComponent),
                AppComponent.provideAuthRepository(appComponent),
                AppComponent.provideCartRepository(appComponent),
                appComponent.cartDataStore(),
                appComponent.userRepository(),
                AppComponent.provideAnalyticsRepository(appComponent),
                appComponent.crashReporterProvider.get() as CrashReporter
            )
            // Ids 13, 18 and 42 each take only the auth repository.
            18 -> LoginViewModel(AppComponent.provideAuthRepository(appComponent))
            19 -> LoyaltyProgramViewModel(
                AppComponent.provideCartRepository(appComponent),
                AppComponent.provideStoreDataRepository(appComponent),
                AppComponent.provideAnalyticsRepository(appComponent),
                appComponent.userRepository()
            )
            // Only this id and id 21 take paymentMethodsDataStore().
            20 -> MainRestaurantViewModel(
                appComponent.cartDataStore(),
                appComponent.userRepository(),
                AppComponent.provideCartRepository(appComponent),
                AppComponent.provideStoreDataRepository(appComponent),
                appComponent.paymentMethodsDataStore(),
                appComponent.languageWordsDataStore(),
                appComponent.schemaRepository()
            )
            // This branch alone builds its ApiService through createApiService. It also gets a new
            // search history repository, whose cache comes from viewModelComponent's component rather
            // than appComponent.
            21 -> MainViewModel(
                AppComponent.provideDeviceSessionStore(appComponent),
                appComponent.languageWordsDataStore(),
                appComponent.schemaRepository(),
                appComponent.paymentMethodsDataStore(),
                DispatchHolder(
                    SearchHistoryRepository(
                        RemoteDataSource(createApiService()),
                        CacheDataSource(viewModelComponent.appComponent.cacheManager(), CacheType.ForceUpdate)
                    )
                ),
                appComponent.userRepository(),
                AppComponent.provideStoreDataRepository(appComponent),
                AppComponent.provideAuthRepository(appComponent),
                appComponent.cartDataStore()
            )
            22 -> MenuSearchViewModel(AppComponent.provideAnalyticsRepository(appComponent))
            23 -> MenuViewModel(
                AppComponent.provideStoreDataRepository(appComponent),
                AppComponent.provideCartRepository(appComponent),
                appComponent.categoriesDataStore()
            )
            24 -> NotificationsViewModel(
                AppComponent.provideStoreDataRepository(appComponent),
                AppComponent.provideAnalyticsRepository(appComponent)
            )
            25 -> NotifyMeSheetViewModel(AppComponent.provideAnalyticsRepository(appComponent))
            // Only this id builds AnalyticsEvents inline, from firebaseAnalytics() and the logger
            // and crash reporter providers; both casts are non-nullable, so a null from either
            // provider throws before OrderDetailsViewModel is created.
            26 -> OrderDetailsViewModel(
                AppComponent.provideProfileRepository(appComponent),
                AnalyticsEvents(
                    appComponent.firebaseAnalytics(),
                    appComponent.analyticsLoggerProvider.get() as AnalyticsLogger,
                    appComponent.crashReporterProvider.get() as CrashReporter
                ),
                appComponent.cartDataStore()
            )
            // Ids 26 and 27 are the only users of the profile repository.
            27 -> OrdersViewModel(AppComponent.provideProfileRepository(appComponent))
            28 -> PageViewViewModel(AppComponent.provideStoreDataRepository(appComponent))
            // Ids 29 and 35 call languageWords(), a different accessor from the
            // languageWordsDataStore() used by ids 2, 20, 21, 39 and 40.
            29 -> ProductDetailsViewModel(
                AppComponent.provideAnalyticsRepository(appComponent),
                AppComponent.provideCartRepository(appComponent),
                AppComponent.provideStoreDataRepository(appComponent),
                appComponent.cartDataStore(),
                appComponent.languageWords(),
                appComponent.settingsManagerProvider.get() as SettingFlow?
            )
            // The only id whose sole dependency is the cart repository.
            30 -> ProductOptionsViewModel(AppComponent.provideCartRepository(appComponent))
            31 -> ProductsCategoryViewModel(
                AppComponent.provideAnalyticsRepository(appComponent),
                appComponent.settingsManagerProvider.get() as SettingFlow?
            )
            32 -> ProductsListRestaurantViewModel(AppComponent.provideAnalyticsRepository(appComponent))
            33 -> ProfileViewModel(
                AppComponent.provideAuthRepository(appComponent),
                appComponent.userRepository()
            )
            34 -> QrCodeViewModel(AppComponent.provideAnalyticsRepository(appComponent))
            35 -> RatingDetailsViewModel(
                AppComponent.provideStoreDataRepository(appComponent),
                appComponent.languageWords()
            )
            // Ids 3, 4, 5, 12, 28 and 36 each take only the store data repository.
            36 -> RatingViewModel(AppComponent.provideStoreDataRepository(appComponent))
            // Same two dependencies, in the same order, as id 33.
            37 -> RegisterNewUserViewModel(
                AppComponent.provideAuthRepository(appComponent),
                appComponent.userRepository()
            )
            38 -> SearchViewModel(
                AppComponent.provideAnalyticsRepository(appComponent),
                appComponent.settingsManagerProvider.get() as SettingFlow?
            )
            39 -> SelectLanguageViewModel(
                AppComponent.provideStoreDataRepository(appComponent),
                appComponent.languageWordsDataStore()
            )
            // The last argument is built here rather than provided: an IntroImagesDataStore over
            // an ApiService created from the Retrofit of viewModelComponent's component, so each
            // call gets a new store.
            40 -> SettingsViewModel(
                AppComponent.provideStoreDataRepository(appComponent),
                AppComponent.provideAuthRepository(appComponent),
                appComponent.schemaRepository(),
                appComponent.languageWordsDataStore(),
                appComponent.userRepository(),
                IntroImagesDataStore(viewModelComponent.appComponent.retrofit().create(ApiService::class.java))
            )
            // The only id that takes dualStoreHolder(); it also reads the settings provider
            // through the nullable SettingFlow? cast.
            41 -> SplashViewModel(
                appComponent.settingsManagerProvider.get() as SettingFlow?,
                appComponent.schemaStorage(),
                AppComponent.provideDeviceSessionStore(appComponent),
                appComponent.userRepository(),
                appComponent.dualStoreHolder(),
                AppComponent.provideStoreDataRepository(appComponent),
                appComponent.cartDataStore()
            )
            42 -> VerificationViewModel(AppComponent.provideAuthRepository(appComponent))
            // Both stores are built directly from the notification service (ApiService), each from a
            // separate retrofit().create call.
            43 -> WalletViewModel(
                IntroImagesDataStore(viewModelComponent.appComponent.retrofit().create(ApiService::class.java)),
                WalletStore(viewModelComponent.appComponent.retrofit().create(ApiService::class.java))
            )
            // 44 is the highest id; the else case after this catches every larger value and every
            // negative one.
            44 -> WishListViewModel(
                AppComponent.provideAnalyticsRepository(appComponent),
                AppComponent.provideCartRepository(appComponent)
            )
            else -> throw AssertionError(providerId)
        }
    }

    // Builds the store API service on a Retrofit instance with the Gson converter
    private fun createApiService(): ApiService {
        // Everything here comes from viewModelComponent's component, not appComponent, so the
        // service uses whichever OkHttp client and Gson that component supplies.
        val storeComponent = viewModelComponent.appComponent
        val okHttpClient: OkHttpClient = storeComponent.okHttpClient()
        // The Gson provider is untyped here; the non-null cast throws if it yields null or a
        // non-Gson object.
        val gson: Gson = storeComponent.gsonProvider.get() as Gson
        // A new Retrofit instance is built on every call, so each MainViewModel from id 21 gets
        // its own, whereas ids 40 and 43 obtain theirs from the component's retrofit().
        val builder = retrofit2.Retrofit.Builder()
        // Retrofit's baseUrl(String) rejects a URL whose path does not end in '/', and build()
        // throws when no base URL was set.
        builder.baseUrl(AppConfig.BASE_URL)
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
        builder.client(okHttpClient)
        val retrofit: retrofit2.Retrofit = builder.build()
        // create returns a proxy whose methods issue requests through the client and Gson
        // converter configured above.
        return retrofit.create(ApiService::class.java)
    }

}
