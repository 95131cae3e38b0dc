/*
 * Holds a catalogue category with nested subcategories and products, and parcels it field by
 * field; createFromParcel reads the fields back in the same order that writeToParcel writes them.
 */
package com.elmerio.models

import android.os.Parcel
import android.os.Parcelable

/** A category of the store's catalogue, with its subcategories, and whether its row is open. */
data class StoreCategory(
    var id: String? = null,
    var name: String? = null,
    var items: ArrayList<StoreCategory>? = null,
    @Transient var isOpen: Boolean = false,
    var numId: Long? = null,
    var products: ArrayList<Product>? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeTypedList(items)
        // isOpen is @Transient, so serializers that skip transient fields drop it; the parcel
        // still keeps it as 1 or 0.
        out.writeInt(if (isOpen) 1 else 0)
        out.writeValue(numId)
        out.writeTypedList(products)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StoreCategory> {
            // createTypedArrayList(this) rebuilds the subcategories recursively with this same
            // creator.
            override fun createFromParcel(p: Parcel) = StoreCategory(p.readString(), p.readString(), p.createTypedArrayList(this), p.readInt() != 0, p.readValue(null) as Long?, p.createTypedArrayList(Product.CREATOR))
            override fun newArray(size: Int) = arrayOfNulls<StoreCategory>(size)
        }
    }
}
