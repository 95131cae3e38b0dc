package com.elmerio.models

import android.os.Parcel
import android.os.Parcelable

/** A customer's sign-in details, handed between the auth screens. */
class AuthModel : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthModel> {
            override fun createFromParcel(p: Parcel) = AuthModel()
            override fun newArray(size: Int) = arrayOfNulls<AuthModel>(size)
        }
    }
}
