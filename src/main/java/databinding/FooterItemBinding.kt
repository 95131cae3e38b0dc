/*
 * Binds a footer row whose only bound child is the logout text, under a LinearLayout root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/footer_item. */
class FooterItemBinding private constructor(override val root: LinearLayout, val logoutText: TextView) : ViewBinding {
    companion object {
        /**
         * With the defaults, the row is inflated detached and without parent layout parameters.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FooterItemBinding =
            bind(inflater.inflate(R.layout.footer_item, parent, attachToParent))

        /**
         * The id is snake case (logout_text); if it is missing, a NullPointerException is thrown
         * here.
         */
        fun bind(view: View) = FooterItemBinding(view as LinearLayout, view.findViewById(R.id.logout_text)!!)
    }
}
