package com.elmerio.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import java.io.Serializable

/** A product of the store's catalogue. */
data class Product(
    var id: Long = 0,
    var name: String? = null,
    var thumbnail: String? = null,
    var price: Price? = null,
    var regularPrice: Price? = null,
    var salePrice: Price? = null,
    var startingPrice: Price? = null,
    var hasSpecialPrice: Boolean? = null,
) : Parcelable, Serializable {
    /** How a customer may be told that the product is back: the channels the store offers. */
    data class AvailabilityNotify(var channels: ArrayList<String>? = null) : Serializable

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = JsonParcelCreator(Product::class.java)
    }
}
