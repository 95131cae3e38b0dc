/*
 * Binds the installments sheet: a back ImageButton and a web view under a LinearLayout root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.ElmerioWebView

/** Binding of layout/installments_sheet. */
class InstallmentsSheetBinding private constructor(override val root: LinearLayout, val backBtn: ImageButton, val installmentsWebView: ElmerioWebView) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): InstallmentsSheetBinding =
            bind(inflater.inflate(R.layout.installments_sheet, parent, attachToParent))

        /**
         * Only finds the views. Nothing here loads content into installmentsWebView or handles
         * backBtn clicks.
         */
        fun bind(view: View) = InstallmentsSheetBinding(view as LinearLayout, view.findViewById(R.id.backBtn)!!, view.findViewById(R.id.installmentsWebView)!!)
    }
}
