package app.api

import com.google.gson.JsonElement
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** The store's products. */
interface ProductsService {
    @GET("products/{id}")
    suspend fun fetch(@Path("id") id: Long): JsonElement

    /** A page of a category's products ("offers": those on sale); a CollectionsResponseBody of ProductsModel. */
    @GET("categories/{id}/products")
    suspend fun fetchPage(@Path("id") id: String, @Query("page") page: Int, @Query("per_page") perPage: Int): JsonElement

    /** A page of the store's [type] listed by [source] ("latest": newest first). */
    @GET("{type}")
    suspend fun fetchProducts(
        @Header("Store-Identifier") storeId: Long,
        @Path("type") type: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("source") source: String,
    ): JsonElement

    /** A BaseModel of SearchPage: products named like [query], sorted by [sort], with [filters] (key to ids). */
    @GET("products/search")
    suspend fun search(
        @Query("q") query: String,
        @Query("sort") sort: String?,
        @Query("per_page") perPage: Int,
        @Query("cursor") cursor: String?,
        @QueryMap filters: Map<String, @JvmSuppressWildcards Any>,
    ): JsonElement

    @GET("products/by-ids")
    suspend fun fetchByIds(@Query("ids") ids: String): JsonElement

    /** The signed-in customer's wishlist, a list of Product.Favorite; adding or removing a product answers with the list. */
    @GET("wishlist")
    suspend fun wishlist(): JsonElement

    @POST("wishlist/{id}")
    suspend fun addToWishlist(@Path("id") id: Long): JsonElement

    @DELETE("wishlist/{id}")
    suspend fun removeFromWishlist(@Path("id") id: Long): JsonElement

    /** A page of a product's comments, in [sort] order ("latest", "oldest", "most_helpful"). */
    @GET("products/{id}/comments")
    suspend fun getComments(@Path("id") id: Long, @Query("sort") sort: String?, @Query("page") page: Int): JsonElement

    /** A page of the comments of the product with [slug], newest first. */
    @GET("products/{slug}/comments")
    suspend fun getReviews(@Path("slug") slug: String, @Query("page") page: Int): JsonElement

    @POST("products/{id}/comments")
    suspend fun sendComment(@Path("id") id: Long, @Body body: Map<String, String>): JsonElement

    @POST("comments/{id}/like")
    suspend fun likeComment(@Path("id") id: Long): JsonElement

    @DELETE("comments/{id}/like")
    suspend fun unlikeComment(@Path("id") id: Long): JsonElement

    @POST("comments/{id}/report")
    suspend fun reportComment(@Path("id") id: Long): JsonElement

    /** Orders the product without an account: the customer's mobile (required), e-mail and message. */
    @POST("products/{id}/quick-order")
    suspend fun quickOrder(@Path("id") id: Long, @Body body: Map<String, String?>): JsonElement

    /** Sends the product as a gift: the receiver's mobile (required) and name, the message and delivery time. */
    @POST("products/{id}/gift")
    suspend fun sendGift(@Path("id") id: Long, @Body body: Map<String, String?>): JsonElement

    /** Asks to be told when the product (its variantId, where given) is back, at the customer's e-mail or mobile. */
    @POST("products/{id}/availability-notify")
    suspend fun notifyAvailability(@Path("id") id: Long, @Body body: Map<String, String?>): JsonElement

    @GET("brands/by-ids")
    suspend fun fetchBrands(@Query("ids") ids: String): JsonElement
}
