/*
 * Holds an order's store, shipping and per-product ratings, with flags for which sections are
 * enabled, and parcels the whole object as one Gson JSON string; CREATOR is a JsonParcelCreator
 * for this class.
 */
package com.elmerio.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** An order's ratings: the store's, the shipping's and each product's. */
data class OrderDetailsRating(
    var store: RatingSection? = null,
    var shipping: RatingSection? = null,
    var products: ArrayList<RatingProductModel>? = null,
    var testimonialsEnabled: Boolean = false,
    var shippingEnabled: Boolean = false,
    var productsEnabled: Boolean = false,
    var thanksMessage: String = "",
) : Parcelable {
    data class RatingSection(var feedback: Feedback? = null, var company: Any? = null)

    data class RatingProductModel(
        var product: Product? = null,
        var feedback: Feedback? = null,
        var isExpanded: Boolean = false,
    )

    data class Feedback(
        var id: Long? = null,
        var rating: Float = 0f,
        var content: String? = null,
        var images: ArrayList<String>? = null,
        var canUpdate: Boolean? = null,
    )

    override fun describeContents() = 0
    /**
     * Every field, including each product's isExpanded, goes into that one JSON string.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(Gson().toJson(this))

    companion object {
        // @JvmField exposes CREATOR as a static field, which is where the Android framework looks
        // for a Parcelable's creator.
        @JvmField
        val CREATOR = JsonParcelCreator(OrderDetailsRating::class.java)
    }
}
