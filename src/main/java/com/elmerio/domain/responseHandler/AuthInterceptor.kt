/*
 * When the repository's token is non-empty, this adds a bearer Authorization header to each
 * request; otherwise it forwards the request unchanged.
 */
package com.elmerio.domain.responseHandler

import app.repository.UserRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/** Sends the signed-in customer's token with every request. */
class AuthInterceptor(private val userRepository: UserRepository) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // runBlocking holds the calling network thread until the flow's first value arrives,
        // because intercept must return a response synchronously.
        val token = runBlocking { userRepository.tokenFlow(18).first() }
        val request = chain.request().newBuilder()
        if (!token.isNullOrEmpty()) request.header("Authorization", "Bearer $token")
        return chain.proceed(request.build())
    }
}
