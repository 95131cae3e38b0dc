/*
 * Wraps layout/host_login: a FrameLayout root holding the navHostContainer FragmentContainerView
 * and a btnBack TextView.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/host_login. */
class HostLoginBinding private constructor(override val root: FrameLayout, val navHostContainer: FragmentContainerView, val btnBack: TextView) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HostLoginBinding =
            bind(inflater.inflate(R.layout.host_login, parent, attachToParent))

        /**
         * btnBack is typed TextView, so the layout's back control must be a TextView or a subclass
         * of it, such as Button.
         */
        fun bind(view: View) = HostLoginBinding(view as FrameLayout, view.findViewById(R.id.navHostContainer)!!, view.findViewById(R.id.btnBack)!!)
    }
}
