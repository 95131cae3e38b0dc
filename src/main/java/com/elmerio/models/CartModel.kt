package com.elmerio.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/** A cart as the backend serves it: its items, their total and the total to pay, the points, the coupon and the offer. */
@Parcelize
data class CartModel(
    var items: ArrayList<ProductDetails>? = null,
    var cartTotal: Price? = null,
    var total: Price? = null,
    var count: Int? = null,
    var loyaltyProgram: LoyaltyProgram? = null,
    var coupon: Coupon? = null,
    var offer: OfferModel? = null,
) : Parcelable {
    /** The customer's points, and the prize redeemed on this cart. */
    data class LoyaltyProgram(var points: Long? = null, var prize: Prize? = null) : Serializable

    data class Prize(var id: Long? = null, var type: String? = null, var points: Long? = null) : Serializable

    data class Coupon(var name: String? = null) : Serializable
}
