/*
 * Carries an optional message with a flag; the parcel gets the flag as 1 or 0 first, then the
 * string, which may be null.
 */
package app.lorraVik

import android.os.Parcel
import android.os.Parcelable
import app.menutheme.search.CartState

/** A message for the screen, with its flag. */
data class MessageAction(val message: String?, val flag: Boolean) : CartState(), Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(if (flag) 1 else 0); out.writeString(message) }
    companion object { @Suppress("UNCHECKED_CAST") @JvmField val CREATOR = TypedParcelCreator(1) as Parcelable.Creator<MessageAction> }
}
