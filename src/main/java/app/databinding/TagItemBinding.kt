/*
 * Inflates a tag row and holds its title and count texts.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/tag_item. */
class TagItemBinding private constructor(override val root: LinearLayout, val textTitle: TextView, val count: TextView) : ViewBinding {
    companion object {
        /**
         * By default the row is inflated with no parent and left detached, for callers that add it
         * themselves.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): TagItemBinding =
            bind(inflater.inflate(R.layout.tag_item, parent, attachToParent))

        /**
         * The root must be a LinearLayout, and textTitle and count are both required.
         */
        fun bind(view: View) = TagItemBinding(view as LinearLayout, view.findViewById(R.id.textTitle)!!, view.findViewById(R.id.count)!!)
    }
}
