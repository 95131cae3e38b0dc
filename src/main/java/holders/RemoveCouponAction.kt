/*
 * Forwards a tap to the holder's coupon listener; nothing happens while none is set.
 */
package holders

import android.view.View

/** Removes the applied coupon. */
class RemoveCouponAction(private val holder: CouponViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.couponListener?.onRemove()
    }
}
