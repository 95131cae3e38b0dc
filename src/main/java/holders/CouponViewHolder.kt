package holders

import androidx.recyclerview.widget.RecyclerView
import bindings.CouponBinding
import listeners.CartActionListener
import listeners.CartProductListener
import listeners.CouponListener

/** The coupon field: a code to apply, or the applied one to remove. */
class CouponViewHolder(val binding: CouponBinding) : RecyclerView.ViewHolder(binding.root) {
    var actionListener: CartActionListener? = null
    var couponListener: CouponListener? = null
    var itemListener: CartProductListener? = null
}
