/*
 * Binds the checkout fragment's layout, a FrameLayout that holds one WebView.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/fragment_checkout. */
class CheckoutBinding private constructor(
    override val root: FrameLayout,
    val webView: WebView,
) : ViewBinding {
    companion object {
        /**
         * With the defaults, the view comes back detached and without parent layout parameters.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): CheckoutBinding =
            bind(inflater.inflate(R.layout.fragment_checkout, parent, attachToParent))

        fun bind(view: View) = CheckoutBinding(
            view as FrameLayout,
            view.findViewById(R.id.webView)!!,
        )
    }
}
