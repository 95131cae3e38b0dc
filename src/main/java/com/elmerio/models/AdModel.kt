/*
 * Parcels by hand, so writeToParcel and CREATOR must use the same field order: id, pages,
 * currentPage, closeIn.
 */
package com.elmerio.models

import android.os.Parcel
import android.os.Parcelable

/** An app ad, the pages it shows on and the pages it was closed on. */
data class AdModel(
    var id: Long = 0,
    var pages: List<String>? = null,
    var currentPage: String = "",
    var closeIn: MutableList<String>? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeStringList(pages)
        out.writeString(currentPage)
        out.writeStringList(closeIn)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdModel> {
            // A null list is written as null and read back as null. readString()!! relies on
            // currentPage being non-null, which its String type guarantees when written.
            override fun createFromParcel(p: Parcel) = AdModel(p.readLong(), p.createStringArrayList(), p.readString()!!, p.createStringArrayList())
            override fun newArray(size: Int) = arrayOfNulls<AdModel>(size)
        }
    }
}
