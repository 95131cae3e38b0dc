package app.lorraVik

import android.os.Parcel
import android.os.Parcelable
import app.menutheme.search.CartState

object ResetAction : CartState(), Parcelable {
    override fun describeContents(): Int { return 0 }
    /**
     * One fixed int is written; the object has no fields, so it carries no state.
     */
    override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<ResetAction> = TypedParcelCreator(31) as Parcelable.Creator<ResetAction>
}
