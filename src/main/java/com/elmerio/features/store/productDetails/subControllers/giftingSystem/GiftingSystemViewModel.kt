package com.elmerio.features.store.productDetails.subControllers.giftingSystem

import app.cache.AnalyticsRepository
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class GiftingSystemViewModel(
    val analyticsRepository: AnalyticsRepository,
) : BaseViewModel() {
    fun sendGift(productId: Long?, message: String, senderName: String, receiverName: String, countryCode: String, mobile: String, quantity: Int, deliverAt: String, imageUrl: String): Unit =
        TODO("I-details: send the product as a gift to the receiver")
}
