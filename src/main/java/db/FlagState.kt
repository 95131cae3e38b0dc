/*
 * Parcels a stored flag as a single int.
 */
package db

import android.os.Parcel
import android.os.Parcelable
import app.lorraVik.TypedParcelCreator
import app.menutheme.search.CartState

/** A stored flag's state. */
data class FlagState(val flag: Boolean) : CartState(), Parcelable {
    override fun describeContents() = 0
    /**
     * Writes 1 for true and 0 for false, and that int is the parcel's only content.
     */
    override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(if (flag) 1 else 0) }
    companion object { @Suppress("UNCHECKED_CAST") @JvmField val CREATOR = TypedParcelCreator(16) as Parcelable.Creator<FlagState> }
}
