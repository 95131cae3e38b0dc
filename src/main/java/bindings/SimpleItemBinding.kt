/*
 * Wraps the simple item layout, whose root FrameLayout is the only view it exposes.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/simple_item. */
class SimpleItemBinding private constructor(
    override val root: FrameLayout,
) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.simple_item, parent, attachToParent))

        /**
         * No children are looked up, so bind only checks, through the cast, that the view is a
         * FrameLayout.
         */
        fun bind(view: View) = SimpleItemBinding(
            view as FrameLayout,
        )
    }
}
