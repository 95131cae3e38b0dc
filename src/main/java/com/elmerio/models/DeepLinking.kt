package com.elmerio.models

import android.os.Parcel

/** A link into the app: the kind of page, and its id or slug. */
data class DeepLinking(
    var type: String? = null,
    var id: Long? = null,
    var slug: String? = null,
) {
    fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeValue(id)
        out.writeString(slug)
    }

    companion object {
        fun readFromParcel(parcel: Parcel) =
            DeepLinking(parcel.readString(), parcel.readValue(Long::class.java.classLoader) as Long?, parcel.readString())
    }
}
