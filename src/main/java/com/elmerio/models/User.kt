/*
 * Holds the signed-in customer and parcels only id, name, email and the phone's country and
 * number; firstName, lastName, avatar, loyaltyProgramPoints and the phone's code come back null.
 */
package com.elmerio.models

import android.os.Parcel
import android.os.Parcelable

/** The signed-in customer, as the backend serves it. */
data class User(
    var id: Long = 0,
    var name: String? = null,
    var email: String? = null,
    var phone: Phone? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var avatar: String? = null,
    var loyaltyProgramPoints: Long? = null,
) : Parcelable {
    data class Phone(
        var country: String? = null,
        var number: String? = null,
        var code: String? = null,
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeString(email)
        // A null phone writes a null array, which createStringArray reads back as null, so the
        // phone stays null.
        out.writeStringArray(phone?.let { arrayOf(it.country, it.number) })
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<User> {
            // Reads follow the write order exactly.
            override fun createFromParcel(p: Parcel) = User(p.readLong(), p.readString(), p.readString(), p.createStringArray()?.let { Phone(it[0], it[1]) })
            override fun newArray(size: Int) = arrayOfNulls<User>(size)
        }
    }
}
