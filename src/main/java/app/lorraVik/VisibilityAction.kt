/*
 * Carries whether a view shows; its parcel holds one int, 1 when visible and 0 when hidden.
 */
package app.lorraVik

import android.os.Parcel
import android.os.Parcelable
import app.menutheme.search.CartState

/** Shows or hides a view of the screen. */
data class VisibilityAction(val isVisible: Boolean) : CartState(), Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(if (isVisible) 1 else 0) }
    /**
     * Rebuilt by TypedParcelCreator kind 7, cast to this type.
     */
    companion object { @Suppress("UNCHECKED_CAST") @JvmField val CREATOR = TypedParcelCreator(7) as Parcelable.Creator<VisibilityAction> }
}
