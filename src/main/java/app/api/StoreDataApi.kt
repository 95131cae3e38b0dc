package app.api

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The store's own data: schema, settings, texts, categories, payment methods and pages. */
interface StoreDataApi {
    @GET("schema")
    suspend fun getSchema(): JsonElement

    @GET("settings")
    suspend fun getSettings(): JsonElement

    @GET("language-words/{lang}")
    suspend fun getLanguageWords(@Path("lang") lang: String): JsonElement

    @GET("categories")
    suspend fun getCategories(): JsonElement

    @GET("loyalty-points")
    suspend fun getLoyaltyPoints(): JsonElement

    @GET("payment-methods")
    suspend fun getPaymentMethods(): JsonElement

    @GET("deep-linking/{type}/{slug}")
    suspend fun getDeepLinkingId(@Path("type") type: String?, @Path("slug") slug: String?): JsonElement

    /** A cart of the scope the request's "scopes" header names. */
    @GET("cart/id")
    suspend fun requestCartId(): JsonElement

    @PUT("pages/{id}")
    suspend fun updatePageText(@Path("id") pageId: String, @Body body: Map<String, String>): JsonElement

    @GET("about")
    suspend fun getAbout(): JsonElement

    @GET("app-ads")
    suspend fun getAppAds(): JsonElement

    /** A page of the blog's articles, of one tag when it is given. */
    @GET("blogs")
    suspend fun getBlogs(@Query("page") page: Int, @Query("tag") tag: Long?): JsonObject

    @GET("blogs/{id}")
    suspend fun getBlog(@Path("id") id: String): JsonObject

    /** A page of the signed-in customer's notifications. */
    @GET("notifications")
    suspend fun getNotifications(@Query("page") page: Int, @Query("per_page") perPage: Int): JsonObject
}
