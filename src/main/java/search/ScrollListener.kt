package search

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.features.store.search.SearchFragment

/** Loads the search's next page once [layoutManager] shows the last result. */
class ScrollListener(private val layoutManager: GridLayoutManager, private val fragment: SearchFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1) fragment.loadNextPage()
    }
}
