package com.elmerio.features.store.productDetails.subControllers.giftingSystem

import app.cache.AnalyticsRepository
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class GiftingSystemViewModel(
    val analyticsRepository: AnalyticsRepository,
) : BaseViewModel() {
    /** Sends the product as a gift to the receiver; the gift sent becomes the state. */
    fun sendGift(productId: Long?, message: String, senderName: String, receiverName: String, countryCode: String, mobile: String, quantity: Int, deliverAt: String, imageUrl: String) = handleRequest(
        analyticsRepository.sendGift(productId ?: 0, mapOf("message" to message, "senderName" to senderName, "receiverName" to receiverName, "countryCode" to countryCode,
            "mobile" to mobile, "quantity" to quantity.toString(), "deliverAt" to deliverAt, "imageUrl" to imageUrl)),
        ::setState,
    )
}
