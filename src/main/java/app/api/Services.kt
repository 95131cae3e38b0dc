package app.api

import com.elmerio.models.BaseModel
import com.elmerio.models.GenerateCart
import com.google.gson.JsonObject
import com.google.gson.JsonElement
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Multipart
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** The cart's calls; each answers with the cart as it stands after the call. */
interface ApiService {
    /** Generates a cart for the request's branch and currency. */
    @POST("cart/generate")
    suspend fun generate(@Body request: GenerateCart): JsonElement

    /** The request's cart; a new one when the request has no cart id the backend knows. */
    @POST("cart/load")
    suspend fun load(@Body request: GenerateCart): JsonElement

    @POST("cart/{cartId}/items")
    suspend fun addItem(@Path("cartId") cartId: Long, @Body params: HashMap<String, Any>): JsonElement

    @DELETE("cart/{cartId}/items/{productId}")
    suspend fun removeItem(@Path("cartId") cartId: Long, @Path("productId") productId: Long): JsonElement

    @Multipart
    @POST("cart/{cartId}/files/{nextStepId}")
    suspend fun upload(@Path("cartId") cartId: Long, @Path("nextStepId") nextStepId: Long, @Part file: MultipartBody.Part): JsonElement

    /** The request's cart with its items, totals, coupon and points, as the cart screen shows it. */
    @POST("cart/sync")
    suspend fun sync(@Body request: GenerateCart): JsonElement

    @GET("cart/find")
    suspend fun fetchById(@Query("id") id: Long?): BaseModel

    @POST("cart/{cartId}/loyalty-prize")
    suspend fun redeemLoyaltyPrize(@Path("cartId") cartId: Long, @Body params: JsonObject): BaseModel

    @POST("cart/{cartId}/coupon")
    suspend fun applyCoupon(@Path("cartId") cartId: Long, @Body params: Map<String, String>): JsonElement

    @DELETE("cart/{cartId}/coupon")
    suspend fun removeCoupon(@Path("cartId") cartId: Long): JsonElement

    @GET("cart/{cartId}/flags")
    suspend fun flags(@Path("cartId") cartId: Long): JsonElement

    @PUT("cart/{cartId}/items/{itemId}")
    suspend fun updateItem(@Path("cartId") cartId: Long, @Path("itemId") itemId: Long, @Body params: HashMap<String, Any>): JsonElement

    /** Where the cart's checkout goes on: data.url. */
    @GET("cart/{cartId}/next-step")
    suspend fun nextStep(@Path("cartId") cartId: Long): JsonElement

    @POST("cart/{cartId}/special-price")
    suspend fun requestSpecialPrice(@Path("cartId") cartId: Long): JsonElement

    @GET("profile/wallet")
    suspend fun wallet(@Query("page") page: Int): JsonElement

    @POST("profile/wallet/gift-card")
    suspend fun redeemGiftCard(@Body body: Map<String, String>): JsonElement

    @GET("intro-images")
    suspend fun getIntroImages(): JsonObject
}

/** Sign-in and sign-up calls, and the signed-in customer's account. */
interface AuthService {
    @GET("profile")
    suspend fun profile(): JsonElement

    @GET("profile/wallet")
    suspend fun wallet(): JsonElement

    @POST("profile/contact")
    suspend fun submitContact(@Body body: Map<String, @JvmSuppressWildcards Any>): JsonElement

    /** Sends a one-time code to the [type] ("mobile" or "email") contact in [body]. */
    @POST("auth/{type}")
    suspend fun authenticate(@Path("type") type: String, @Body body: Map<String, @JvmSuppressWildcards Any?>): JsonElement

    @GET("auth")
    suspend fun fetchAuth(): JsonElement

    /** Checks the contact's code: a known customer's session (token, refreshToken, user), else registered false. */
    @POST("auth/verify")
    suspend fun verify(@Body body: Map<String, @JvmSuppressWildcards Any?>): JsonElement

    /** Signs a checked contact up with its names; the answer is the new customer's session. */
    @POST("auth/signup")
    suspend fun signup(@Body body: Map<String, @JvmSuppressWildcards Any?>): JsonElement

    /** Checks the code of the signed-in customer's new contact and stores it; the answer is the user. */
    @POST("profile/verify")
    suspend fun verifyContact(@Body body: Map<String, @JvmSuppressWildcards Any?>): JsonElement
}

/** The branches' calls. */
interface CartApi {
    /** The store's branches, a page at a time; params' name narrows them to the names holding it. */
    @GET("branches")
    suspend fun getBranches(@Query("branch_id") branchId: Long, @Query("page") page: Int, @QueryMap params: Map<String, @JvmSuppressWildcards Any>): JsonElement

    /** The signed-in customer's addresses, a page at a time. */
    @GET("addresses")
    suspend fun fetch(@Query("page") page: Long): JsonElement

    /** Removes the signed-in customer's address; the answer holds the addresses left. */
    @DELETE("addresses/{id}")
    suspend fun deleteAddress(@Path("id") id: Long): JsonElement
}

/** The customer's profile and orders. */
interface ProfileApi {
    @GET("profile/{userId}")
    suspend fun fetch(@Path("userId") userId: Long): JsonElement

    @GET("orders")
    suspend fun orders(): JsonElement

    @GET("orders/{id}")
    suspend fun order(@Path("id") id: Long): JsonElement
}
