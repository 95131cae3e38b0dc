package app.di

import app.api.ApiService
import app.cache.CacheType
import app.core.DispatchHolder
import app.data.SearchHistoryRepository
import app.datasource.CacheDataSource
import app.datasource.RemoteDataSource
import app.datastore.IntroImagesDataStore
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
 * Each instance builds one kind of view model, chosen by the providerId fixed at construction.
 */
class ViewModelFactory(
    val appComponent: AppComponent,
    val viewModelComponent: ViewModelComponent,
    val providerId: Int
) : xe.d_2<Any> {

    // Builds the view model that belongs to the given provider id
    override fun get(): Any {
        // Ids 0 to 44 follow the alphabetical order of the view model class names. The id is the
        // only key, so renumbering a branch changes which view model every user of that id
        // receives. Any other id throws AssertionError carrying the id.
        return when (providerId) {
            // Every call runs the component's create and provide methods again for the new view
            // model.
            0 -> AddNewAddressViewModel(appComponent.createAddressRepository())
            1 -> AllCommentsViewModel(
                appComponent.createPaymentRepository(),
                appComponent.createAnalyticsRepository()
            )
            2 -> AppPreviewQrCodeViewModel(
                appComponent.createPaymentRepository(),
                appComponent.provideLanguageWordsDataStore(),
                appComponent.provideSchemaDataStore()
            )
            3 -> BlogArticleViewModel(appComponent.createPaymentRepository())
            4 -> BlogsByTagViewModel(appComponent.createPaymentRepository())
            5 -> BlogsViewModel(appComponent.createPaymentRepository())
            6 -> BranchesViewModel(
                appComponent.createPaymentRepository(),
                appComponent.createCartRepository(),
                appComponent.provideCartDataStore(),
                appComponent.provideUserDataStore()
            )
            // This is fully qualified because another class named BranchesViewModel is already
            // imported for id 6.
            7 -> com.elmerio.features.menuTheme.branches.BranchesViewModel(
                appComponent.createAddressRepository(),
                appComponent.createPaymentRepository()
            )
            8 -> BrandDetailsViewModel(appComponent.createAnalyticsRepository())
            9 -> BrandsViewModel(appComponent.createAnalyticsRepository())
            10 -> CartViewModel(
                appComponent.createCartRepository(),
                appComponent.createAnalyticsRepository(),
                appComponent.createPaymentRepository(),
                appComponent.provideCartDataStore(),
                appComponent.provideUserDataStore()
            )
            // The nullable cast lets a null setting through, but a non-null value of another type
            // throws ClassCastException.
            11 -> CategoriesViewModel(
                appComponent.createPaymentRepository(),
                appComponent.createAnalyticsRepository(),
                appComponent.settingsManagerProvider.get() as SettingFlow?,
                appComponent.provideCategoriesDataStore()
            )
            12 -> ContactUsRestaurantViewModel(appComponent.createPaymentRepository())
            13 -> ForceUpdateMobileNumberViewModel(appComponent.createCatalogRepository())
            14 -> GiftingSystemViewModel(appComponent.createAnalyticsRepository())
            15 -> HomePageViewModel(
                appComponent.createPaymentRepository(),
                appComponent.createCartRepository(),
                appComponent.provideCartDataStore(),
                appComponent.provideUserDataStore(),
                appComponent.provideCategoriesDataStore()
            )
            16 -> HostMenuViewModel(
                appComponent.createCartRepository(),
                appComponent.createAnalyticsRepository(),
                appComponent.createPaymentRepository(),
                appComponent.provideCartDataStore(),
                appComponent.provideUserDataStore()
            )
            17 -> HostStoreViewModel(
                appComponent.createPaymentRepository(),
                appComponent.createCatalogRepository(),
                appComponent.createCartRepository(),
                appComponent.provideCartDataStore(),
                appComponent.provideUserDataStore(),
                appComponent.createAnalyticsRepository(),
                appComponent.crashReporterProvider.get()
            )
            18 -> LoginViewModel(appComponent.createCatalogRepository())
            19 -> LoyaltyProgramViewModel(
                appComponent.createCartRepository(),
                appComponent.createPaymentRepository(),
                appComponent.createAnalyticsRepository(),
                appComponent.provideUserDataStore()
            )
            20 -> MainRestaurantViewModel(
                appComponent.provideCartDataStore(),
                appComponent.provideUserDataStore(),
                appComponent.createCartRepository(),
                appComponent.createPaymentRepository(),
                appComponent.providePaymentMethodsDataStore(),
                appComponent.provideLanguageWordsDataStore(),
                appComponent.provideCurrentLanguageStore()
            )
            // This branch alone builds a new ApiService on each call. It also wraps a new search
            // history repository, whose cache comes from viewModelComponent's component rather
            // than appComponent.
            21 -> MainViewModel(
                appComponent.createAuthDataStore(),
                appComponent.provideLanguageWordsDataStore(),
                appComponent.provideCurrentLanguageStore(),
                appComponent.providePaymentMethodsDataStore(),
                DispatchHolder(
                    SearchHistoryRepository(
                        RemoteDataSource(createApiService()),
                        CacheDataSource(viewModelComponent.appComponent.provideStoreCache(), CacheType.ForceUpdate)
                    )
                ),
                appComponent.provideUserDataStore(),
                appComponent.createPaymentRepository(),
                appComponent.createCatalogRepository(),
                appComponent.provideCartDataStore()
            )
            22 -> MenuSearchViewModel(appComponent.createAnalyticsRepository())
            23 -> MenuViewModel(
                appComponent.createPaymentRepository(),
                appComponent.createCartRepository(),
                appComponent.provideCategoriesDataStore()
            )
            24 -> NotificationsViewModel(
                appComponent.createPaymentRepository(),
                appComponent.createAnalyticsRepository()
            )
            25 -> NotifyMeSheetViewModel(appComponent.createAnalyticsRepository())
            // A fresh AnalyticsEvents is assembled here from three component parts rather than
            // taken from the component.
            26 -> OrderDetailsViewModel(
                appComponent.createProfileRepository(),
                AnalyticsEvents(
                    appComponent.provideFirebaseAnalytics(),
                    appComponent.analyticsLoggerProvider.get(),
                    appComponent.crashReporterProvider.get()
                ),
                appComponent.provideCartDataStore()
            )
            27 -> OrdersViewModel(appComponent.createProfileRepository())
            28 -> PageViewViewModel(appComponent.createPaymentRepository())
            29 -> ProductDetailsViewModel(
                appComponent.createAnalyticsRepository(),
                appComponent.createCartRepository(),
                appComponent.createPaymentRepository(),
                appComponent.provideCartDataStore(),
                appComponent.provideLanguageWords(),
                appComponent.settingsManagerProvider.get() as SettingFlow?
            )
            30 -> ProductOptionsViewModel(appComponent.createCartRepository())
            31 -> ProductsCategoryViewModel(
                appComponent.createAnalyticsRepository(),
                appComponent.settingsManagerProvider.get() as SettingFlow?
            )
            32 -> ProductsListRestaurantViewModel(appComponent.createAnalyticsRepository())
            33 -> ProfileViewModel(
                appComponent.createCatalogRepository(),
                appComponent.provideUserDataStore()
            )
            34 -> QrCodeViewModel(appComponent.createAnalyticsRepository())
            35 -> RatingDetailsViewModel(
                appComponent.createPaymentRepository(),
                appComponent.provideLanguageWords()
            )
            36 -> RatingViewModel(appComponent.createPaymentRepository())
            37 -> RegisterNewUserViewModel(
                appComponent.createCatalogRepository(),
                appComponent.provideUserDataStore()
            )
            38 -> SearchViewModel(
                appComponent.createAnalyticsRepository(),
                appComponent.settingsManagerProvider.get() as SettingFlow?
            )
            39 -> SelectLanguageViewModel(
                appComponent.createPaymentRepository(),
                appComponent.provideLanguageWordsDataStore()
            )
            // The intro images store is built from viewModelComponent's component, not from
            // appComponent like the other dependencies.
            40 -> SettingsViewModel(
                appComponent.createPaymentRepository(),
                appComponent.createCatalogRepository(),
                appComponent.provideCurrentLanguageStore(),
                appComponent.provideLanguageWordsDataStore(),
                appComponent.provideUserDataStore(),
                IntroImagesDataStore(viewModelComponent.appComponent.createNotificationService())
            )
            41 -> SplashViewModel(
                appComponent.settingsManagerProvider.get() as SettingFlow?,
                appComponent.provideSchemaDataStore(),
                appComponent.createSessionDataStore(),
                appComponent.provideUserDataStore(),
                appComponent.provideCurrencyDataStore(),
                appComponent.createPaymentRepository(),
                appComponent.provideCartDataStore()
            )
            42 -> VerificationViewModel(appComponent.createCatalogRepository())
            // Both stores are built directly from the notification service, each from a separate
            // createNotificationService call.
            43 -> WalletViewModel(
                IntroImagesDataStore(viewModelComponent.appComponent.createNotificationService()),
                WalletStore(viewModelComponent.appComponent.createNotificationService())
            )
            44 -> WishListViewModel(
                appComponent.createAnalyticsRepository(),
                appComponent.createCartRepository()
            )
            else -> throw AssertionError(providerId)
        }
    }

    // Builds the store API service on a Retrofit instance with the Gson converter
    private fun createApiService(): ApiService {
        // This is called only from the MainViewModel branch, and each call builds a new client
        // wrapper and service.
        val storeComponent = viewModelComponent.appComponent
        val okHttpClient: OkHttpClient = storeComponent.provideOkHttpClient()
        val gson: Gson = storeComponent.gsonProvider.get()
        val builder = cg.S_2()
        // The base URL comes from ApiConstants, so every generated endpoint resolves against it.
        builder.b(ApiConstants.BASE_URL)
        builder.a(dg.a_2.c(gson))
        // The shared OkHttpClient is set here, so its settings apply to every request of this
        // service.
        builder.a = okHttpClient
        val retrofit: cg.T_2 = builder.c()
        return retrofit.b(ApiService::class.java)
    }

}
