package app.lorraVik

import android.os.Parcel
import android.os.Parcelable
import app.menutheme.search.CartState

/** Acts on an item, by its id, with a flag. */
data class ItemAction(val itemId: Long, val flag: Boolean) : CartState(), Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) { out.writeLong(itemId); out.writeInt(if (flag) 1 else 0) }
    companion object { @Suppress("UNCHECKED_CAST") @JvmField val CREATOR = TypedParcelCreator(5) as Parcelable.Creator<ItemAction> }
}
