/*
 * Wraps the search screen under a FrameLayout. It holds nested bindings for the search history and
 * the toolbar, a sort view, a filters list, the results list, an empty-state view and a progress
 * bar. bind builds the nested bindings while resolving the rest, so one call readies the whole
 * tree. currentPage is kept on the binding and starts at 1.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.ArrangeSortView
import com.elmerio.views.EmptyStateView

/** Binding of layout/search_fragment. */
class SearchFragmentBinding private constructor(
    override val root: FrameLayout,
    val historyContainer: SearchHistoryBinding,
    val toolbarLayout: SearchToolbarBinding,
    val arrangeSortView: ArrangeSortView,
    val rvFilters: RecyclerView,
    val recyclerView: RecyclerView,
    val emptyView: EmptyStateView,
    val progressBar: ProgressBar,
) : ViewBinding {
    /**
     * emptyState is another name for emptyView and returns the same object.
     */
    val emptyState get() = emptyView
    val pager get() = this
    var currentPage = 1

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SearchFragmentBinding =
            bind(inflater.inflate(R.layout.search_fragment, parent, attachToParent))

        /**
         * The history binding is made through its bind, while the toolbar binding gets its view
         * passed straight to its constructor.
         */
        fun bind(view: View) = SearchFragmentBinding(
            view as FrameLayout,
            SearchHistoryBinding.bind(view.findViewById(R.id.history_container)!!),
            SearchToolbarBinding(view.findViewById(R.id.toolbarLayout)!!),
            view.findViewById(R.id.arrangeSortView)!!,
            view.findViewById(R.id.rvFilters)!!,
            view.findViewById(R.id.recyclerView)!!,
            view.findViewById(R.id.emptyView)!!,
            view.findViewById(R.id.progressBar)!!,
        )
    }
}
