package app.api

import com.google.gson.JsonElement
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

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
}
