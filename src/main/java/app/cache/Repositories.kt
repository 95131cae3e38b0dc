package app.cache

import app.api.AuthService
import app.api.ProductsService
import app.api.ProfileApi
import app.datastore.CategoriesDataStore
import app.events.AnalyticsEvents
import app.repository.DualStoreHolder
import com.elmerio.models.LanguageWords

/** Products, brands and search, with their analytics events. */
class AnalyticsRepository(
    val productsService: ProductsService,
    val analyticsEvents: AnalyticsEvents,
    val cacheManager: CacheManager,
    val categoriesDataStore: CategoriesDataStore,
    val words: LanguageWords,
    val currencyDataStore: DualStoreHolder,
) : BaseRepository()

/** Sign-in, sign-up and the customer's account. */
class AuthRepository(val authService: AuthService, val cacheManager: CacheManager) : BaseRepository()

/** The customer's profile and orders. */
class ProfileRepository(val profileApi: ProfileApi) : BaseRepository()
