/*
 * Wraps layout/gift_section: a container; the title, description and send-as-gift texts; and a
 * send button typed as plain View.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/gift_section. */
class GiftSectionBinding private constructor(override val root: LinearLayout, val container: LinearLayout, val tvTitle: TextView, val tvDescription: TextView, val tvSendAsGift: TextView, val btnSendGift: View) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GiftSectionBinding =
            bind(inflater.inflate(R.layout.gift_section, parent, attachToParent))

        /**
         * container is a separate child found by id, not the root. btnSendGift may be any view
         * type, but a missing id still throws at its !!.
         */
        fun bind(view: View) = GiftSectionBinding(view as LinearLayout, view.findViewById(R.id.container)!!, view.findViewById(R.id.tvTitle)!!, view.findViewById(R.id.tvDescription)!!, view.findViewById(R.id.tvSendAsGift)!!, view.findViewById(R.id.btnSendGift)!!)
    }
}
