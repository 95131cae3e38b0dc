/*
 * Rebuilds each request with an Accept header of application/json, an Accept-Language header from
 * the current schema's ISO code, a scopes header from the branch preference and a currency header
 * from the held currency code.
 */
package com.elmerio.domain.responseHandler

import app.di.SettingFlow
import app.repository.DualStoreHolder
import app.repository.PreferenceFlowReader
import app.repository.SchemaRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/** Sends the customer's language, currency and branch scopes with every request. */
class HttpRequestHeaders(
    private val currentLanguage: SchemaRepository,
    private val currency: DualStoreHolder,
    private val branches: PreferenceFlowReader,
    private val settingsManager: SettingFlow,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().header("Accept", "application/json")
        // Both flows are read once with first() inside runBlocking because intercept is
        // synchronous. A null language or branch value leaves that header off.
        runBlocking {
            currentLanguage.schemaFlow().first()?.isoCode?.let { request.header("Accept-Language", it) }
            (branches.flow().first() as String?)?.let { request.header("scopes", it) }
        }
        request.header("currency", currency.currencyCodeFlow.value)
        return chain.proceed(request.build())
    }
}
