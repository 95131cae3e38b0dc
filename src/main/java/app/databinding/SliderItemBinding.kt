/*
 * Inflates a slider page, which is just a frame layout with no children looked up.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/slider_item. */
class SliderItemBinding private constructor(override val root: FrameLayout) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SliderItemBinding =
            bind(inflater.inflate(R.layout.slider_item, parent, attachToParent))

        /**
         * Only casts the root, so a layout whose root is not a FrameLayout throws
         * ClassCastException.
         */
        fun bind(view: View) = SliderItemBinding(view as FrameLayout)
    }
}
