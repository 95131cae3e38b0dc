package com.elmerio.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** A product of the store. */
data class Product(
    var id: Long = 0,
    var name: String? = null,
    var price: Price? = null,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = JsonParcelCreator(Product::class.java)
    }
}
