/*
 * Carries whether loading shows, parcelled as one int: 1 for loading, 0 otherwise.
 */
package app.lorraVik

import android.os.Parcel
import android.os.Parcelable
import app.menutheme.search.CartState

/** Shows or hides the loading state. */
data class LoadingAction(val isLoading: Boolean) : CartState(), Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(if (isLoading) 1 else 0) }
    /**
     * Rebuilt from the parcel by TypedParcelCreator kind 4.
     */
    companion object { @Suppress("UNCHECKED_CAST") @JvmField val CREATOR = TypedParcelCreator(4) as Parcelable.Creator<LoadingAction> }
}
