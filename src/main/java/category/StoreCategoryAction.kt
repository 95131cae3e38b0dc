/*
 * Makes a store category a parcelable CartState.
 */
package category

import android.os.Parcel
import android.os.Parcelable
import app.lorraVik.TypedParcelCreator
import com.elmerio.models.StoreCategory
import app.menutheme.search.CartState

/** Opens a store category. */
data class StoreCategoryAction(val category: StoreCategory) : CartState(), Parcelable {
    override fun describeContents() = 0
    /**
     * Only the category is written, by its own writeToParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) { category.writeToParcel(out, flags) }
    /**
     * The creator is an unchecked cast of a TypedParcelCreator, so reading back relies on that
     * creator yielding this type.
     */
    companion object { @Suppress("UNCHECKED_CAST") @JvmField val CREATOR = TypedParcelCreator(27) as Parcelable.Creator<StoreCategoryAction> }
}
