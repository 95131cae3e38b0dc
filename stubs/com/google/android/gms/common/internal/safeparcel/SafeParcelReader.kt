// Stand-in for Google Play services' SafeParcelReader (play-services-basement), not served here: the reads a SafeParcelable CREATOR makes.
package com.google.android.gms.common.internal.safeparcel

import android.os.Bundle
import android.os.Parcel

object SafeParcelReader {
    private fun size(parcel: Parcel, header: Int) = if (header and -0x10000 != -0x10000) header shr 16 and 0xFFFF else parcel.readInt()

    /**
     * Play services also throws on a wrong object id or an end past the data, but this only adds
     * the size.
     */
    fun validateObjectHeader(parcel: Parcel): Int {
        val size = size(parcel, parcel.readInt())
        return parcel.dataPosition() + size
    }

    fun skipUnknownField(parcel: Parcel, header: Int) = parcel.setDataPosition(parcel.dataPosition() + size(parcel, header))

    fun createBundle(parcel: Parcel, header: Int): Bundle? {
        val size = size(parcel, header)
        val start = parcel.dataPosition()
        if (size == 0) return null
        return parcel.readBundle().also { parcel.setDataPosition(start + size) }
    }

    fun ensureAtEnd(parcel: Parcel, end: Int) {
        if (parcel.dataPosition() != end) throw IllegalStateException("Overread allowed size end=$end")
    }
}
