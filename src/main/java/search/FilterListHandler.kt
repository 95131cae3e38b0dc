/*
 * Stores a delivered filter list on the fragment, then opens the filter sheet with that whole
 * list, keeping other filters, and sends results to FilterResultCallback.
 */
package search

import com.elmerio.features.store.search.SearchFragment
import com.elmerio.models.BaseModel
import app.di.FilterSheetDisplay

class FilterListHandler(
    private val fragment: SearchFragment
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        // The cast is unchecked, so wrong element types only fail when items are read.
        val filters = p1 as ArrayList<BaseModel.Filter>
        fragment.setFilterList(filters)
        FilterSheetDisplay.show(
            fragment.parentFragmentManager,
            filters,
            removeOtherFilters = false,
            isFragment = null,
            callback = FilterResultCallback(fragment)
        )
        return Unit
    }
}
