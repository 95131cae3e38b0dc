package cartitem

import android.view.View
import com.elmerio.models.Product
import com.elmerio.models.ProductDetails

/** The notify-me button of a cart item that ran out. */
class NotifyClickAction(
    private val holder: CartItemViewHolder,
    private val details: ProductDetails,
    private val availabilityNotify: Product.AvailabilityNotify,
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.availabilityListener?.onNotifyClick(details, availabilityNotify)
    }
}
