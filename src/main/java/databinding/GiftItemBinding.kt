package databinding

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.widgets.QuantityView

/** Binding of layout/gift_item. */
class GiftItemBinding private constructor(override val root: LinearLayout, val giftMessageInput: EditText, val quantityView: QuantityView) : ViewBinding {
    companion object {
        fun bind(view: View) = GiftItemBinding(view as LinearLayout, view.findViewById(R.id.giftMessageInput)!!, view.findViewById(R.id.quantityView)!!)
    }
}
