/*
 * Wraps the text item layout, whose root is itself the TextView.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/text_item. */
class TextItemBinding private constructor(
    override val root: TextView,
) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.text_item, parent, attachToParent))

        /**
         * bind only casts, so a view that is not a TextView throws a ClassCastException.
         */
        fun bind(view: View) = TextItemBinding(
            view as TextView,
        )
    }
}
