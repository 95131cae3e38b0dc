package layouts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.product.options.OptionSelectionHost
import com.elmerio.R

/** Binding of layout/product_options. */
class ProductOptionsBinding private constructor(override val root: FrameLayout, val optionsView: OptionSelectionHost) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProductOptionsBinding =
            bind(inflater.inflate(R.layout.product_options, parent, attachToParent))

        fun bind(view: View) = ProductOptionsBinding(view as FrameLayout, view.findViewById(R.id.optionsView)!!)
    }
}
