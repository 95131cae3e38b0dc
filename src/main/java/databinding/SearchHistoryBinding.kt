/*
 * Gives typed access to the search history layout's empty-state view, delete button and history
 * list, all resolved once from a FrameLayout that is already inflated.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.EmptyStateView

/** Binding of layout/search_history. */
class SearchHistoryBinding private constructor(
    override val root: FrameLayout,
    val emptyStateView: EmptyStateView,
    val btnDeleteHistory: TextView,
    val rvHistory: RecyclerView,
) : ViewBinding {
    companion object {
        /**
         * No inflate exists here, so the caller inflates first; a root that is not a FrameLayout,
         * or any missing id, throws during bind.
         */
        fun bind(view: View) = SearchHistoryBinding(
            view as FrameLayout,
            view.findViewById(R.id.empty_state_view)!!,
            view.findViewById(R.id.btnDeleteHistory)!!,
            view.findViewById(R.id.rvHistory)!!,
        )
    }
}
