package com.elmerio.models

import android.os.Parcel
import android.os.Parcelable

/** A category whose products a list shows. */
class ProductsCategory : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductsCategory> {
            override fun createFromParcel(p: Parcel) = ProductsCategory()
            override fun newArray(size: Int) = arrayOfNulls<ProductsCategory>(size)
        }
    }
}
