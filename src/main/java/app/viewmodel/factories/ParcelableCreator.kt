/*
 * Rebuilds search results from a Parcel, using kind to choose which state to read.
 */
package app.viewmodel.factories

import android.os.Parcel
import android.os.Parcelable
import app.menutheme.search.ProductDetailsSuccess
import app.menutheme.search.SearchProductSuccess
import com.elmerio.models.Product
import com.elmerio.models.ProductDetails

/** The menu search states' creator: 7 reads ProductDetailsSuccess, 8 SearchProductSuccess. */
class ParcelableCreator(val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        // Kind 7 reads one ProductDetails. Every other kind reads a count and then that many
        // Product values, so a parcel that starts with 2 gives a two-item SearchProductSuccess.
        // The count must come before the items, as parcelIterator writes it, and a null Product
        // makes !! throw.
        7 -> ProductDetailsSuccess(ProductDetails.CREATOR.createFromParcel(parcel))
        else -> SearchProductSuccess(ArrayList(List(parcel.readInt()) { parcel.readParcelable<Product>(Product::class.java.classLoader)!! }))
    }

    override fun newArray(size: Int): Array<Any?> = arrayOfNulls(size)
}
