/*
 * Binds a filter chip: a FrameLayout root that holds one text-with-icon view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.widgets.ElmerioTextWithIconView

/** Binding of layout/filter_item. */
class FilterItemBinding private constructor(override val root: FrameLayout, val filterView: ElmerioTextWithIconView) : ViewBinding {
    companion object {
        /**
         * If attachToParent is true, LayoutInflater returns the parent, and bind works on the
         * parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FilterItemBinding =
            bind(inflater.inflate(R.layout.filter_item, parent, attachToParent))

        /**
         * A missing filterView id throws a NullPointerException here.
         */
        fun bind(view: View) = FilterItemBinding(view as FrameLayout, view.findViewById(R.id.filterView)!!)
    }
}
