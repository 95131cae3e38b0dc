package com.elmerio.features.store.notifyMe

import actions.ErrorAction
import app.cache.AnalyticsRepository
import app.lorraVik.MessageAction
import com.elmerio.bases.BaseViewModel
import com.google.gson.JsonElement

/** The screen's view model, with what ViewModelFactory hands it. */
class NotifyMeSheetViewModel(
    val analyticsRepository: AnalyticsRepository,
) : BaseViewModel() {
    /** Asks to be told at [contacts] when the product, or its variant, is back: the answer's message, or the refusal. */
    fun send(productId: Long, variantId: Long?, contacts: Map<String, String?>) = handleRequest(
        analyticsRepository.notifyAvailability(productId, variantId, contacts),
        { sendAction(MessageAction((it as JsonElement).asJsonObject["message"]?.asString, true)) },
        { sendAction(ErrorAction(it)) },
    )
}
