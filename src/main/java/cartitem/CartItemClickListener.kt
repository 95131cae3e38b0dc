package cartitem

import android.view.View
import com.elmerio.models.ProductDetails

/** A cart item's button: [kind] 0 removes it, 1 changes its options. */
class CartItemClickListener(private val holder: CartItemViewHolder, private val details: ProductDetails, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) holder.itemActionListener?.onAction(0, details) else holder.optionsChangeListener?.onOptionsClick(details)
    }
}
