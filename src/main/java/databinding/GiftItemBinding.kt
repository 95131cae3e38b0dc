/*
 * Binds the gift item section: a message input, quantity view, image, clear button and
 * ready-messages text. It has only bind, because GiftingSheetBinding builds it from a view already
 * inside the gifting sheet.
 */
package databinding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.widgets.ElmerioIcons
import com.elmerio.views.widgets.QuantityView

/** Binding of layout/gift_item. */
class GiftItemBinding private constructor(override val root: LinearLayout, val giftMessageInput: EditText, val quantityView: QuantityView, val ivGift: ImageView, val btnClearGift: ElmerioIcons, val tvReadyMessages: TextView) : ViewBinding {
    companion object {
        /**
         * The passed view must be a LinearLayout. All five children are searched for within that
         * view alone.
         */
        fun bind(view: View) = GiftItemBinding(view as LinearLayout, view.findViewById(R.id.giftMessageInput)!!, view.findViewById(R.id.quantityView)!!, view.findViewById(R.id.ivGift)!!, view.findViewById(R.id.btnClearGift)!!, view.findViewById(R.id.tvReadyMessages)!!)
    }
}
