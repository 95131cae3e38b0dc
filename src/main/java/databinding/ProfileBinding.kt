/*
 * Wraps a profile block of three labels for name, e-mail and mobile under a LinearLayout root.
 * inflate and bind only find the views; filling them is left to the caller.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/profile. */
class ProfileBinding private constructor(override val root: LinearLayout, val tvProfileName: TextView, val tvProfileEmail: TextView, val tvProfileMobile: TextView) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = bind(inflater.inflate(R.layout.profile, parent, attachToParent))

        /**
         * Missing any of the three ids throws here.
         */
        fun bind(view: View) = ProfileBinding(view as LinearLayout, view.findViewById(R.id.tvProfileName)!!, view.findViewById(R.id.tvProfileEmail)!!, view.findViewById(R.id.tvProfileMobile)!!)
    }
}
