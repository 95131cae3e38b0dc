/*
 * Gives the coupon block's views typed names: a title, an entry row with its EditText and apply
 * text, and two icon texts, one for removing the coupon and one for saying it can't be used.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.views.widgets.ElmerioTextWithIconView

/** Binding of layout/coupon. */
class CouponBinding private constructor(
    override val root: LinearLayout,
    val tvCouponTitle: TextView,
    val layoutCouponEntry: View,
    val etCoupon: EditText,
    val tvApplyCoupon: TextView,
    val tvRemoveCoupon: ElmerioTextWithIconView,
    val tvCantUseCoupon: ElmerioTextWithIconView,
) : ViewBinding {
    companion object {
        /**
         * Defaults of null and false let inflate(inflater) build a detached view.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): CouponBinding =
            bind(inflater.inflate(R.layout.coupon, parent, attachToParent))

        /**
         * layoutCouponEntry is typed as plain View, so any container can fill it; the other views
         * must match their declared types.
         */
        fun bind(view: View) = CouponBinding(
            view as LinearLayout,
            view.findViewById(R.id.tvCouponTitle)!!,
            view.findViewById(R.id.layoutCouponEntry)!!,
            view.findViewById(R.id.etCoupon)!!,
            view.findViewById(R.id.tvApplyCoupon)!!,
            view.findViewById(R.id.tvRemoveCoupon)!!,
            view.findViewById(R.id.tvCantUseCoupon)!!,
        )
    }
}
