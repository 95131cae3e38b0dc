/*
 * Binds the product section layout, either by inflation or from an existing view.
 */
package layouts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/product_section. */
class ProductSectionBinding private constructor(override val root: FrameLayout, val fadeView: View?, val shadowView: View) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProductSectionBinding =
            bind(inflater.inflate(R.layout.product_section, parent, attachToParent))

        /**
         * The root must be a FrameLayout; shadowView is required and fadeView may be null.
         */
        fun bind(view: View) = ProductSectionBinding(view as FrameLayout, view.findViewById(R.id.fadeView), view.findViewById(R.id.shadowView)!!)
    }
}
