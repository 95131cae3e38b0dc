/*
 * Wraps the payment sheet: a FrameLayout with an embedded web view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.ElmerioWebView

/** Binding of layout/payment_sheet. */
class PaymentSheetBinding private constructor(override val root: FrameLayout, val webView: ElmerioWebView?) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PaymentSheetBinding =
            bind(inflater.inflate(R.layout.payment_sheet, parent, attachToParent))

        /**
         * This lookup is not forced. If the id is absent, findViewById yields null and webView
         * stays null, so callers must check it.
         */
        fun bind(view: View) = PaymentSheetBinding(view as FrameLayout, view.findViewById(R.id.webView))
    }
}
