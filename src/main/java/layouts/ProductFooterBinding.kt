/*
 * Binds the product footer layout's views, either by inflating the layout or from an existing
 * view.
 */
package layouts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/product_footer. */
class ProductFooterBinding private constructor(override val root: FrameLayout, val fadeView: View?, val shadowView: View, val container: FrameLayout) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProductFooterBinding =
            bind(inflater.inflate(R.layout.product_footer, parent, attachToParent))

        /**
         * container is the root itself, so one FrameLayout fills both fields; shadowView is
         * required and fadeView may be null.
         */
        fun bind(view: View) = ProductFooterBinding(view as FrameLayout, view.findViewById(R.id.fadeView), view.findViewById(R.id.shadowView)!!, view)
    }
}
