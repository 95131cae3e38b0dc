/*
 * Wraps a placeholder item: a FrameLayout root holding one text label, found by id when bound.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/item_placeholder. */
class ItemPlaceholderBinding private constructor(override val root: FrameLayout, val text: TextView) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.item_placeholder, parent, attachToParent))

        /**
         * Passing a view from another layout throws, either at the FrameLayout cast or at the
         * forced text lookup.
         */
        fun bind(view: View) = ItemPlaceholderBinding(view as FrameLayout, view.findViewById(R.id.text)!!)
    }
}
