/*
 * Makes a category's products a parcelable CartState.
 */
package category

import android.os.Parcel
import android.os.Parcelable
import app.lorraVik.TypedParcelCreator
import com.elmerio.models.ProductsCategory
import app.menutheme.search.CartState

/** Opens a category's products. */
data class ProductsCategoryAction(val category: ProductsCategory) : CartState(), Parcelable {
    override fun describeContents() = 0
    /**
     * Only the category is written, by its own writeToParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) { category.writeToParcel(out, flags) }
    /**
     * The creator is an unchecked cast of a TypedParcelCreator, so reading back relies on that
     * creator yielding this type.
     */
    companion object { @Suppress("UNCHECKED_CAST") @JvmField val CREATOR = TypedParcelCreator(26) as Parcelable.Creator<ProductsCategoryAction> }
}
