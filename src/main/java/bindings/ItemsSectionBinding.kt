/*
 * Wraps layout/items_section, whose only looked-up child is the section title text.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/items_section. */
class ItemsSectionBinding private constructor(
    override val root: LinearLayout,
    val tvSectionTitle: TextView,
) : ViewBinding {
    companion object {
        /**
         * The null and false defaults make inflate(inflater) return a detached view whose root
         * gets no layout params from a parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ItemsSectionBinding =
            bind(inflater.inflate(R.layout.items_section, parent, attachToParent))

        /**
         * A root other than LinearLayout, or a missing tvSectionTitle id, makes bind throw.
         */
        fun bind(view: View) = ItemsSectionBinding(
            view as LinearLayout,
            view.findViewById(R.id.tvSectionTitle)!!,
        )
    }
}
