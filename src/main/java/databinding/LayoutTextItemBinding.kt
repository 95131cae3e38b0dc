/*
 * Wraps a single-label item. inflate creates the FrameLayout from its layout, and bind keeps its
 * text view for the caller to fill.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/layout_text_item. */
class LayoutTextItemBinding private constructor(override val root: FrameLayout, val text: TextView) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutTextItemBinding =
            bind(inflater.inflate(R.layout.layout_text_item, parent, attachToParent))

        /**
         * Any other root type, or a missing text id, makes this throw rather than return a partial
         * binding.
         */
        fun bind(view: View) = LayoutTextItemBinding(view as FrameLayout, view.findViewById(R.id.text)!!)
    }
}
