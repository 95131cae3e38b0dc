package com.elmerio.domain.responseHandler

import app.repository.CartRepository
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/** Drops the stored cart when the backend answers that it no longer holds that cart ("cart_changed"). */
class CartChangedErrorInterceptor(private val gson: Gson, private val cartStore: CartRepository) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (!response.isSuccessful) {
            val body = runCatching { gson.fromJson(response.peekBody(64 * 1024).string(), JsonObject::class.java) }.getOrNull()
            if (body?.get("cart_changed")?.asBoolean == true) runBlocking { cartStore.clearCart() }
        }
        return response
    }
}
