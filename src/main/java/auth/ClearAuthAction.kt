/*
 * Lets the clear-sign-in state cross a Parcel as a single marker int, which the shared creator
 * reads back under kind 23.
 */
package auth

import android.os.Parcel
import android.os.Parcelable
import app.lorraVik.TypedParcelCreator
import app.menutheme.search.CartState

/** Clears the auth screens' sign-in details. */
object ClearAuthAction : CartState(), Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
    @Suppress("UNCHECKED_CAST") @JvmField val CREATOR = TypedParcelCreator(23) as Parcelable.Creator<ClearAuthAction>
}
