package layouts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.ElmerioWebView
import com.elmerio.views.widgets.ElmerioTextWithIconView

/** Binding of layout/product_description. */
class ProductDescriptionBinding private constructor(override val root: FrameLayout, val fadeView: View?, val expandButton: ElmerioTextWithIconView, val webView: ElmerioWebView) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProductDescriptionBinding =
            bind(inflater.inflate(R.layout.product_description, parent, attachToParent))

        fun bind(view: View) = ProductDescriptionBinding(view as FrameLayout, view.findViewById(R.id.fadeView), view.findViewById(R.id.expandButton)!!, view.findViewById(R.id.webView)!!)
    }
}
