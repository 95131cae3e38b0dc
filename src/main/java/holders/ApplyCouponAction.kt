package holders

import android.view.View
import bindings.CouponBinding

/** Applies the code in the coupon field. */
class ApplyCouponAction(private val binding: CouponBinding, private val holder: CouponViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.couponListener?.onApply(binding.etCoupon.text.toString().trim())
    }
}
