/*
 * Wraps one ProductDetails as a CartState that parcels itself by handing the parcel to the
 * details' own writeToParcel, with a creator from ParcelableCreator.
 */
package app.menutheme.search

import android.os.Parcel
import app.viewmodel.factories.ParcelableCreator
import com.elmerio.models.ProductDetails

data class ProductDetailsSuccess(val productsDetails: ProductDetails) : CartState() {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        productsDetails.writeToParcel(out, flags)
    }
    override fun toString() = "GetProductDetailsSuccess(productsDetails=$productsDetails)"
    companion object { @JvmField val CREATOR = ParcelableCreator(7) }
}
