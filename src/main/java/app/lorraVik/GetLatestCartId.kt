/*
 * A cart state that carries one boolean, shouldAssign, which alone decides its equality and hash.
 * It travels through a Parcel as an int that TypedParcelCreator index 34 turns back into a
 * boolean.
 */
package app.lorraVik

import android.os.Parcel
import android.os.Parcelable
import app.menutheme.search.CartState

class GetLatestCartId(val shouldAssign: Boolean) : CartState(), Parcelable {
    override fun describeContents(): Int { return 0 }
    override fun equals(other: Any?): Boolean { if (this === other) return true; if (other !is GetLatestCartId) return false; return shouldAssign == other.shouldAssign }
    override fun hashCode(): Int { return shouldAssign.hashCode() }
    override fun toString(): String { return "GetLatestCartId(shouldAssign=$shouldAssign)" }
    /**
     * True is written as 1 and false as 0, and the reader treats any nonzero int as true.
     */
    override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(if (shouldAssign) 1 else 0) }
    companion object { @Suppress("UNCHECKED_CAST") @JvmField val CREATOR: Parcelable.Creator<GetLatestCartId> = TypedParcelCreator(34) as Parcelable.Creator<GetLatestCartId> }
}
