/*
 * Stand-in for the Certificate Transparency library's network interceptor, which the app builds
 * with its host lists. Plain HTTP to the backend stand-in carries no certificates, so it passes
 * every call on.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response

class NetworkInterceptor(
    private val allowList: Set<String>,
    private val denyList: Set<String>,
    private val enabled: Boolean,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
