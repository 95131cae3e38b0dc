/*
 * Reads the stored layout type once and sets up the search results list to match, selecting the
 * corresponding arrange option.
 */
package search

import com.elmerio.features.store.search.SearchFragment
import app.di.ViewUtils
import kotlinx.coroutines.flow.first
import app.repository.LayoutType

suspend fun SearchFragment.loadLayoutMode() {
    // 0 selects the vertical list in the arrange view, 1 the grid
    if (listTypeDataStore.verticalFlow.first() == LayoutType.Vertical) {
        binding?.arrangeSortView?.selectArrangeType(0)
        setupVerticalList()
    } else {
        binding?.arrangeSortView?.selectArrangeType(1)
        binding?.recyclerView?.let {
            // In this branch the grid manager returned is passed, with the fragment, to a
            // ScrollListener on the recycler view.
            ViewUtils.setGridLayoutManager(it, gridSpanCount).run {
                it.addOnScrollListener(ScrollListener(this, this@loadLayoutMode))
            }
        }
    }
}
