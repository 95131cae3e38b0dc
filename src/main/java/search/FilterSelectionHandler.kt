/*
 * Opens the filter sheet for one chosen filter. The full list is first stored on the fragment, the
 * chosen filter is replaced by its match from that list when one exists, and the sheet is shown
 * with removeOtherFilters true.
 */
package search

import com.elmerio.features.store.search.SearchFragment
import com.elmerio.models.BaseModel
import app.di.FilterSheetDisplay
import app.di.FilterLabelMatcher

class FilterSelectionHandler(
    private val fragment: SearchFragment,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val allFilters = p1 as ArrayList<BaseModel.Filter>
        val selectedFilter = p2 as BaseModel.Filter
        fragment.setFilterList(allFilters)
        // FilterLabelMatcher serves as the predicate; when nothing matches, the passed filter
        // itself is shown.
        val matchingFilter = allFilters.firstOrNull(FilterLabelMatcher(selectedFilter))
        val filtersToShow = arrayListOf(matchingFilter ?: selectedFilter)
        FilterSheetDisplay.show(
            fragment.parentFragmentManager,
            filtersToShow,
            removeOtherFilters = true,
            isFragment = null,
            callback = FilterResultCallback(fragment)
        )
        return Unit
    }
}
