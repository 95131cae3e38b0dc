/*
 * Holds a product id as a cart state that can be written to a Parcel and rebuilt from one.
 * Equality, hash and text all depend on that id alone.
 */
package app.lorraVik

import android.os.Parcel
import android.os.Parcelable
import app.menutheme.search.CartState

class AddBookingProductToCart(val productId: Long) : CartState(), Parcelable {
    override fun describeContents(): Int { return 0 }
    override fun equals(other: Any?): Boolean { if (this === other) return true; if (other !is AddBookingProductToCart) return false; return productId == other.productId }
    override fun hashCode(): Int { return productId.hashCode() }
    override fun toString(): String { return "AddBookingProductToCart(productId=$productId)" }
    /**
     * Writes exactly one long, and index 30 of TypedParcelCreator reads exactly one long, so the
     * two sides must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) { out.writeLong(productId) }
    companion object { @Suppress("UNCHECKED_CAST") @JvmField val CREATOR: Parcelable.Creator<AddBookingProductToCart> = TypedParcelCreator(30) as Parcelable.Creator<AddBookingProductToCart> }
}
