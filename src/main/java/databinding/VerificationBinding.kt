/*
 * Binds the verification layout's code title, code input field and verify button, inflating the
 * layout and resolving them in one call.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/verification. */
class VerificationBinding private constructor(override val root: LinearLayout, val tvCodeTitle: TextView, val etCode: EditText, val btnVerify: Button) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = bind(inflater.inflate(R.layout.verification, parent, attachToParent))

        /**
         * The root must be a LinearLayout and all three ids must be present, or the cast or a !!
         * throws.
         */
        fun bind(view: View) = VerificationBinding(view as LinearLayout, view.findViewById(R.id.tvCodeTitle)!!, view.findViewById(R.id.etCode)!!, view.findViewById(R.id.btnVerify)!!)
    }
}
