/*
 * Parcels by hand: authInput, then authType by its enum name, then email, mobile, countryCode and
 * countryKey, read back in that same order.
 */
package com.elmerio.models

import android.os.Parcel
import android.os.Parcelable

/** What the customer signs in or verifies with: an e-mail or a mobile number. */
data class AuthModel(
    var authInput: String? = null,
    var authType: TabType = TabType.Mobile,
    var email: String? = null,
    var mobile: String? = null,
    var countryCode: String? = null,
    var countryKey: String? = null,
) : Parcelable {
    /**
     * Mobile is the default tab type.
     */
    enum class TabType { Mobile, Email }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(authInput)
        // Written by name so that valueOf can restore it; valueOf throws IllegalArgumentException
        // for a name that is not in TabType.
        out.writeString(authType.name)
        // The order of this list must match the four readString calls in createFromParcel.
        listOf(email, mobile, countryCode, countryKey).forEach(out::writeString)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthModel> {
            override fun createFromParcel(p: Parcel) = AuthModel(p.readString(), TabType.valueOf(p.readString()!!), p.readString(), p.readString(), p.readString(), p.readString())
            override fun newArray(size: Int) = arrayOfNulls<AuthModel>(size)
        }
    }
}
