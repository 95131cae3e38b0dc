/*
 * Wraps an ad as a screen action; its parcel form is just the ad's own.
 */
package app.lorraVik

import android.os.Parcel
import android.os.Parcelable
import com.elmerio.models.AdModel
import app.menutheme.search.CartState

/** Shows an app ad. */
data class AdAction(val ad: AdModel) : CartState(), Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) { ad.writeToParcel(out, flags) }
    /**
     * Its creator is TypedParcelCreator kind 6, cast to this type.
     */
    companion object { @Suppress("UNCHECKED_CAST") @JvmField val CREATOR = TypedParcelCreator(6) as Parcelable.Creator<AdAction> }
}
