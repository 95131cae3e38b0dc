/*
 * Binds the gifting sheet and composes two section bindings. bind finds the giftItem and receiver
 * views and passes them to GiftItemBinding.bind and GiftReceiverBinding.bind, so their children
 * are resolved in the same call. The sheet also holds two MotionLayouts, a stepper view, a title,
 * a close icon and a next button.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.widgets.ElmerioIcons
import gifting.GiftingStepperView

/** Binding of layout/gifting_sheet: its title and close, the stepper over the gift's and the receiver's steps, the next step's button. */
class GiftingSheetBinding private constructor(
    override val root: LinearLayout,
    val stepperMotionLayout: MotionLayout,
    val stepperView: GiftingStepperView,
    val motionLayout: MotionLayout,
    val giftItem: GiftItemBinding,
    val receiver: GiftReceiverBinding,
    val tvTitle: TextView,
    val btnClose: ElmerioIcons,
    val btnNext: Button,
) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GiftingSheetBinding =
            bind(inflater.inflate(R.layout.gifting_sheet, parent, attachToParent))

        /**
         * The views with ids giftItem and receiver must both be LinearLayouts, because the section
         * binds cast them. Their own children are then searched for only inside them.
         */
        fun bind(view: View) = GiftingSheetBinding(
            view as LinearLayout,
            view.findViewById(R.id.stepperMotionLayout)!!,
            view.findViewById(R.id.stepperView)!!,
            view.findViewById(R.id.motionLayout)!!,
            GiftItemBinding.bind(view.findViewById(R.id.giftItem)!!),
            GiftReceiverBinding.bind(view.findViewById(R.id.receiver)!!),
            view.findViewById(R.id.tvTitle)!!,
            view.findViewById(R.id.btnClose)!!,
            view.findViewById(R.id.btnNext)!!,
        )
    }
}
