/*
 * Carries an on or off switch, parcelled as one int: enabled true writes 1, false writes 0.
 */
package app.lorraVik

import android.os.Parcel
import android.os.Parcelable
import app.menutheme.search.CartState

/** Switches a setting on or off. */
data class ToggleAction(val enabled: Boolean) : CartState(), Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(if (enabled) 1 else 0) }
    /**
     * TypedParcelCreator kind 2 rebuilds it.
     */
    companion object { @Suppress("UNCHECKED_CAST") @JvmField val CREATOR = TypedParcelCreator(2) as Parcelable.Creator<ToggleAction> }
}
