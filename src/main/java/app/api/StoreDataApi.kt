package app.api

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.MultipartBody
import retrofit2.http.DELETE
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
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

    @GET("pages/{id}")
    suspend fun getPage(@Path("id") pageId: String): JsonElement

    @PUT("pages/{id}")
    suspend fun updatePageText(@Path("id") pageId: String, @Body body: Map<String, String>): JsonElement

    @GET("about")
    suspend fun getAbout(): JsonElement

    @GET("app-ads")
    suspend fun getAppAds(): JsonElement

    /** The loyalty program, with the signed-in customer's points. */
    @GET("loyalty-program")
    suspend fun getLoyaltyProgram(): JsonElement

    /** The customer's orders that can be rated or have been. */
    @GET("ratings")
    suspend fun getRatings(): JsonElement

    @GET("orders/{id}/rating")
    suspend fun getOrderRating(@Path("id") orderId: Long): JsonElement

    @POST("ratings")
    suspend fun submitRating(@Body params: MutableMap<String, Any>): JsonObject

    @PUT("ratings/{id}")
    suspend fun editRating(@Path("id") id: Long, @Body body: MutableMap<String, Any>): JsonElement

    @DELETE("ratings/{id}")
    suspend fun deleteRating(@Path("id") id: Long): JsonElement

    @Multipart
    @POST("ratings/images")
    suspend fun uploadImages(@Part images: List<MultipartBody.Part>): JsonElement

    /** A page of the blog's articles, of one tag when it is given. */
    @GET("blogs")
    suspend fun getBlogs(@Query("page") page: Int, @Query("tag") tag: Long?): JsonObject

    @GET("blogs/{id}")
    suspend fun getBlog(@Path("id") id: String): JsonObject

    /** A page of the comments on a blog article or page ([type] "blogs" or "pages"), in [sort] order. */
    @GET("{type}/{id}/comments")
    suspend fun getComments(@Path("type") type: String, @Path("id") id: String, @Query("sort") sort: String?, @Query("page") page: Int): JsonElement

    @POST("{type}/{id}/comments")
    suspend fun sendComment(@Path("type") type: String, @Path("id") id: String, @Body body: Map<String, String>): JsonElement

    /** A page of the signed-in customer's notifications. */
    @GET("notifications")
    suspend fun getNotifications(@Query("page") page: Int, @Query("per_page") perPage: Int): JsonObject

    /** The menu's tabs, each with its products. */
    @GET("menu")
    suspend fun getMenuTabs(): JsonElement

    /** The store's custom categories for the side menu, with its design. */
    @GET("custom-categories")
    suspend fun getCustomCategories(): JsonElement
}
