package app.api

import com.google.gson.JsonElement
import retrofit2.http.GET
import retrofit2.http.Path

/** The store's products. */
interface ProductsService {
    @GET("products/{id}")
    suspend fun fetch(@Path("id") id: Long): JsonElement
}
