/*
 * A fieldless open action whose parcel holds one int, 1, and whose creator is TypedParcelCreator
 * kind 0.
 */
package app.lorraVik

import android.os.Parcel
import android.os.Parcelable
import app.menutheme.search.CartState

/** Opens the screen's content. */
object OpenAction : CartState(), Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
    @Suppress("UNCHECKED_CAST") @JvmField val CREATOR = TypedParcelCreator(0) as Parcelable.Creator<OpenAction>
}
