package com.elmerio.models

import android.os.Parcel
import android.os.Parcelable

/** A category whose products a list shows. */
class ProductsCategory : Parcelable {
    var data: ArrayList<Product>? = null
    var pagination: BaseModel.Pagination? = null

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductsCategory> {
            override fun createFromParcel(p: Parcel) = ProductsCategory()
            override fun newArray(size: Int) = arrayOfNulls<ProductsCategory>(size)
        }
    }

    /** A sort of a products list: its [key] as the backend names it, its [label] in the store's words. */
    data class SortOption(val id: Int, val key: String, val label: String?)
}
