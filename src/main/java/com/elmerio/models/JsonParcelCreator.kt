package com.elmerio.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** Reads back a model that wrote itself to a parcel as its JSON. */
class JsonParcelCreator<T>(private val type: Class<T>) : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T = Gson().fromJson(parcel.readString(), type)

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int) = java.lang.reflect.Array.newInstance(type, size) as Array<T>
}
