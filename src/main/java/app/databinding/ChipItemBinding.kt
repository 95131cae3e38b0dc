/*
 * Inflates a chip row and holds its text view, which uses the app's own text widget.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.widgets.ElmerioTextView

/** Binding of layout/chip_item. */
class ChipItemBinding private constructor(override val root: LinearLayout, val chipText: ElmerioTextView) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChipItemBinding =
            bind(inflater.inflate(R.layout.chip_item, parent, attachToParent))

        /**
         * The root must be a LinearLayout and chip_text must exist, or binding fails at once with
         * an exception.
         */
        fun bind(view: View) = ChipItemBinding(view as LinearLayout, view.findViewById(R.id.chip_text)!!)
    }
}
