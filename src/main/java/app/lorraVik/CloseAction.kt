/*
 * A stateless close action that parcels as a single int, 1.
 */
package app.lorraVik

import android.os.Parcel
import android.os.Parcelable
import app.menutheme.search.CartState

/** Closes the screen. */
object CloseAction : CartState(), Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
    /**
     * The CREATOR is TypedParcelCreator kind 8, cast to this object's type.
     */
    @Suppress("UNCHECKED_CAST") @JvmField val CREATOR = TypedParcelCreator(8) as Parcelable.Creator<CloseAction>
}
