package app.cache

import app.api.AuthService
import app.api.ProductsService
import app.api.ProfileApi
import app.datastore.CategoriesDataStore
import app.events.AnalyticsEvents
import app.repository.DualStoreHolder
import com.elmerio.models.LanguageWords
import kotlinx.coroutines.flow.flow
import app.repository.UserRepository
import com.elmerio.models.AuthModel
import com.elmerio.models.LoginModel
import com.elmerio.models.Order
import com.elmerio.models.User
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.elmerio.models.ResponseModel
import com.elmerio.models.Wallet
import com.google.gson.reflect.TypeToken

/** Products, brands and search, with their analytics events. */
class AnalyticsRepository(
    val productsService: ProductsService,
    val analyticsEvents: AnalyticsEvents,
    val cacheManager: CacheManager,
    val categoriesDataStore: CategoriesDataStore,
    val words: LanguageWords,
    val currencyDataStore: DualStoreHolder,
) : BaseRepository() {
    /** A page of 15 of a category's products ("offers": those on sale), from the backend. */
    fun getCategoryProducts(categoryId: String, page: Int) = flow {
        ProductCacheFallbackFlow(this) { CacheLoadLambda2(this@AnalyticsRepository, categoryId, page)() }.invoke()
    }.observeOnMain()

    /** A page of 15 of the store's latest products: from the cache while it holds the page, unless [refresh]. */
    fun getLatestProducts(storeId: Long, page: Int, refresh: Boolean) = flow<Any?> {
        CacheFirstFlow(cacheManager, refresh, CacheType.LatestProducts, page.toLong(), ProductsPageLambda(this@AnalyticsRepository, storeId, page, 15)).invoke(this)
    }.observeOnMain()

    /** A product's ResponseModel of ProductDetails: from the cache for a day after a good answer, else from the backend. */
    fun getProductDetails(productId: Long) = flow<Any?> {
        CacheFetchLambda(cacheManager, CacheType.ProductDetails, productId, ProductFetchLambda(this@AnalyticsRepository, productId)).invoke(this)
    }.observeOnMain()

    /** Sends a quick order of the product; the answer is the order. */
    fun quickOrder(productId: Long, countryCode: String, mobile: String, email: String?, message: String) = flow {
        emit(productsService.quickOrder(productId, mapOf("countryCode" to countryCode, "mobile" to mobile, "email" to email, "message" to message)))
    }.observeOnMain()

    /** Sends the product as a gift ([gift]: the receiver, message and delivery); the answer is the gift. */
    fun sendGift(productId: Long, gift: Map<String, String?>) = flow { emit(productsService.sendGift(productId, gift)) }.observeOnMain()

    /** Asks the backend to tell [contacts] (channel to address) when the product, or its variant, is back; the answer is the request. */
    fun notifyAvailability(productId: Long, variantId: Long?, contacts: Map<String, String?>) =
        flow { emit(productsService.notifyAvailability(productId, contacts + ("variantId" to variantId?.toString()))) }.observeOnMain()

    /** A BaseModel.SearchPage of the products named like [query]; see ProductsService.search. */
    fun searchProducts(query: String, sortBy: String?, perPage: Int, cursor: String?, filters: Map<String, Any>) = flow {
        val answer = productsService.search(query, sortBy, perPage, cursor, filters).asJsonObject
        emit(com.google.gson.Gson().fromJson(answer["data"], com.elmerio.models.BaseModel.SearchPage::class.java))
    }.observeOnMain()

    /** A page of a product's comments in [sort] order. */
    fun getComments(productId: Long, sort: String?, page: Int) = flow { emit(commentsAnswer(productsService.getComments(productId, sort, page))) }.observeOnMain()

    suspend fun sendComment(productId: Long, comment: String) = sentCommentAnswer(productsService.sendComment(productId, mapOf("comment" to comment)))

    fun likeComment(id: Long) = flow { emit(sentCommentAnswer(productsService.likeComment(id))) }.observeOnMain()

    fun unlikeComment(id: Long) = flow { emit(sentCommentAnswer(productsService.unlikeComment(id))) }.observeOnMain()

    suspend fun reportComment(id: Long) = sentCommentAnswer(productsService.reportComment(id))

    suspend fun getBrands(ids: ArrayList<Any>): ArrayList<com.elmerio.models.Brand> =
        com.google.gson.Gson().fromJson(productsService.fetchBrands(ids.joinToString(",")).asJsonObject["data"], object : TypeToken<ArrayList<com.elmerio.models.Brand>>() {}.type)

    /** The customer's wishlist as Product.Favorite items, after adding [productId] when [liked], or removing it, where one is given. */
    fun wishlist(productId: Long? = null, liked: Boolean = true) = flow {
        val answer = when { productId == null -> productsService.wishlist(); liked -> productsService.addToWishlist(productId); else -> productsService.removeFromWishlist(productId) }
        emit(Gson().fromJson<ArrayList<com.elmerio.models.Product.Favorite>>(answer.asJsonObject["data"], object : TypeToken<ArrayList<com.elmerio.models.Product.Favorite>>() {}.type))
    }.observeOnMain()

    suspend fun getProducts(ids: ArrayList<Any>): ArrayList<com.elmerio.models.Product> =
        com.google.gson.Gson().fromJson(productsService.fetchByIds(ids.joinToString(",")).asJsonObject["data"], object : TypeToken<ArrayList<com.elmerio.models.Product>>() {}.type)
}

/** Sign-in, sign-up and the customer's account. */
class AuthRepository(val authService: AuthService, val cacheManager: CacheManager) : BaseRepository() {
    /** The signed-in customer's profile, as a ResponseModel of User. */
    fun load(forceRefresh: Boolean) = flow {
        CachedApiFlow(cacheManager, forceRefresh, null, AppCacheTypeToken().type) { authService.profile() }.invoke(this)
    }.observeOnMain()

    /** Sends the customer's contact details; the answer is the updated profile. */
    fun submit(countryId: Long, country: String, phone: String, email: String, userId: Long) = flow {
        val body = mapOf("countryId" to countryId, "country" to country, "phone" to phone, "email" to email, "userId" to userId)
        CachedApiFlow(cacheManager, true, null, AppCacheTypeToken().type) { authService.submitContact(body) }.invoke(this)
    }.observeOnMain()

    val userRepository get() = UserRepository(cacheManager.dataStoreManager)

    /** The answer's data: the session of a known contact is stored (its login and user); null for an unknown one. */
    suspend fun storeSession(answer: JsonElement): User? {
        val data = answer.asJsonObject["data"].asJsonObject
        val user = data["user"]?.let { Gson().fromJson(it, User::class.java) } ?: return null
        userRepository.saveLogin(LoginModel(true, data["token"].asString, data["refreshToken"].asString))
        userRepository.saveUser(user)
        return user
    }

    companion object {
        /** The request's fields: the contact by its type, its country code, and [code] where one is sent. */
        fun buildParams(model: AuthModel, code: Any?): Map<String, Any?> {
            val type = model.authType.name.lowercase()
            return mapOf("type" to type, type to model.authInput, "country_code" to model.countryCode, "code" to code)
        }
    }

    /** The signed-in customer's wallet, as a ResponseModel of Wallet. */
    fun wallet() = flow {
        CachedApiFlow(cacheManager, true, null, object : TypeToken<ResponseModel<Wallet>>() {}.type) { authService.wallet() }.invoke(this)
    }.observeOnMain()
}

/** The customer's profile and orders. */
class ProfileRepository(val profileApi: ProfileApi) : BaseRepository() {
    fun orders() = flow { emit(Gson().fromJson<List<Order>>(profileApi.orders().asJsonObject["data"], object : TypeToken<List<Order>>() {}.type)) }.observeOnMain()

    fun order(id: Long) = flow { emit(Gson().fromJson(profileApi.order(id).asJsonObject["data"], Order::class.java)) }.observeOnMain()
}
