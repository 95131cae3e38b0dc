package com.elmerio.domain.responseHandler

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/** Turns any failure below it into an IOException, which the call reports instead of crashing its thread. */
class ExceptionInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = try {
        chain.proceed(chain.request())
    } catch (e: IOException) {
        throw e
    } catch (e: Exception) {
        throw IOException(e)
    }
}
