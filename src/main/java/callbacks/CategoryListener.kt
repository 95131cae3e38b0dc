package callbacks

import com.elmerio.models.StoreCategory

/** What a tap on a row of the store's categories opens. */
interface CategoryListener {
    fun openOffers()

    fun openCategoryDetails(id: String?)

    fun openNestedCategory(group: StoreCategory)
}
