/*
 * Carries a list of products as a CartState and parcels them one element at a time, with a creator
 * from ParcelableCreator.
 */
package app.menutheme.search

import android.os.Parcel
import android.os.Parcelable
import app.utils.ToStringUtils
import app.viewmodel.factories.ParcelableCreator
import com.elmerio.models.Product

data class SearchProductSuccess(val products: ArrayList<Product>) : CartState() {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Every element yielded by the iterator is cast to Parcelable, so a non-Parcelable element
        // throws.
        ToStringUtils.parcelIterator(products, out).forEach { out.writeParcelable(it as Parcelable, flags) }
    }
    override fun toString() = "GetSearchProductSuccess(products=$products)"
    companion object { @JvmField val CREATOR = ParcelableCreator(8) }
}
