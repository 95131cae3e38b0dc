package app.menutheme.search

import android.os.Parcel
import android.os.Parcelable

/** An action a screen's view model sends to its screen. */
abstract class CartState : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {}
}
