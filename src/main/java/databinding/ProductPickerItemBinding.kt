/*
 * Wraps one product picker cell and exposes only its check icon. inflate loads the FrameLayout and
 * bind finds the icon by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/product_picker_item. */
class ProductPickerItemBinding private constructor(override val root: FrameLayout, val checkIcon: ImageView) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProductPickerItemBinding =
            bind(inflater.inflate(R.layout.product_picker_item, parent, attachToParent))

        /**
         * The lookup is forced, so the layout must contain checkIcon even while the icon is
         * hidden.
         */
        fun bind(view: View) = ProductPickerItemBinding(view as FrameLayout, view.findViewById(R.id.checkIcon)!!)
    }
}
