/*
 * Binds the size guide details layout, whose only view is its ElmerioWebView root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.ElmerioWebView

/** Binding of layout/size_guide_details. */
class SizeGuideDetailsBinding private constructor(override val root: ElmerioWebView, val webView: ElmerioWebView) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SizeGuideDetailsBinding =
            bind(inflater.inflate(R.layout.size_guide_details, parent, attachToParent))

        /**
         * root and webView are one object, so the layout's top element must be an ElmerioWebView
         * or the cast throws.
         */
        fun bind(view: View) = SizeGuideDetailsBinding(view as ElmerioWebView, view)
    }
}
