package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/search_fragment. */
class SearchFragmentBinding private constructor(override val root: FrameLayout, val historyContainer: SearchHistoryBinding) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SearchFragmentBinding =
            bind(inflater.inflate(R.layout.search_fragment, parent, attachToParent))

        fun bind(view: View) = SearchFragmentBinding(view as FrameLayout, SearchHistoryBinding.bind(view.findViewById(R.id.history_container)!!))
    }
}
