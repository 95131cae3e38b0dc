package com.elmerio.models

import android.os.Parcel
import android.os.Parcelable

/** A currency of the store's schema; a row of the account menu's currencies, under its inherited name. */
data class Currency(
    var code: String? = null,
    var symbol: String? = null,
    var status: String? = null,
) : StoreAbout(), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeStringArray(arrayOf(code, symbol, status, name))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Currency> {
            override fun createFromParcel(p: Parcel) = p.createStringArray()!!.let { Currency(it[0], it[1], it[2]).apply { name = it[3] } }
            override fun newArray(size: Int) = arrayOfNulls<Currency>(size)
        }
    }
}
