package databinding

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.EmptyStateView

/** Binding of layout/search_history. */
class SearchHistoryBinding private constructor(override val root: FrameLayout, val emptyStateView: EmptyStateView) : ViewBinding {
    companion object {
        fun bind(view: View) = SearchHistoryBinding(view as FrameLayout, view.findViewById(R.id.empty_state_view)!!)
    }
}
