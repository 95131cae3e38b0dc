package com.elmerio.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/** The loyalty program: the customer's points, the ways to earn points and the prizes they buy. */
@Parcelize
data class LoyaltyProgram(
    var customer: Customer? = null,
    var points: ArrayList<Point>? = null,
    var prizes: ArrayList<Prize>? = null,
) : Parcelable {
    data class Customer(var loyaltyProgramPoints: Long? = null) : Serializable

    /** A way to earn points, with the store URL that its share sends. */
    data class Point(var name: String? = null, var points: Long? = null, var shareStoreUrl: String? = null) : Serializable

    /** A prize: its points, and the products and brands it covers, or all but them when [excluded]. */
    data class Prize(
        var id: Long = 0,
        var name: String? = null,
        var points: Long? = null,
        var productIds: ArrayList<Long>? = null,
        var brandIds: ArrayList<Long>? = null,
        var excluded: Boolean = false,
    ) : Serializable
}
