/*
 * Binds the gift receiver section: sender and receiver name inputs, a receiver phone view, a
 * schedule checkbox and a delivery date view. Like GiftItemBinding it has no inflate, since
 * GiftingSheetBinding creates it from its receiver view.
 */
package databinding

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.widgets.DeliveryDateView
import com.elmerio.views.widgets.PhoneNumberView

/** Binding of layout/gift_receiver. */
class GiftReceiverBinding private constructor(
    override val root: LinearLayout,
    val senderNameInput: EditText,
    val receiverNameInput: EditText,
    val etReceiverPhoneNumber: PhoneNumberView,
    val scheduleCheckBox: CheckBox,
    val deliveryDateView: DeliveryDateView,
) : ViewBinding {
    companion object {
        /**
         * Fails at once if the section is not a LinearLayout or lacks any id: the cast and each !!
         * throw before the binding exists.
         */
        fun bind(view: View) = GiftReceiverBinding(
            view as LinearLayout,
            view.findViewById(R.id.senderNameInput)!!,
            view.findViewById(R.id.receiverNameInput)!!,
            view.findViewById(R.id.etReceiverPhoneNumber)!!,
            view.findViewById(R.id.scheduleCheckBox)!!,
            view.findViewById(R.id.deliveryDateView)!!,
        )
    }
}
