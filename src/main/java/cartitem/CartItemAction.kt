package cartitem

import android.view.View
import com.elmerio.models.ProductDetails

/** A tap on a cart item, by [kind]: 0 note, 1 file, 2 and 3 product, 4 group, 6 offer; 5 is a quantity change. */
class CartItemAction(private val holder: CartItemViewHolder, private val details: ProductDetails, private val kind: Int) : View.OnClickListener, (Int) -> Unit {
    constructor(details: ProductDetails, holder: CartItemViewHolder, kind: Int) : this(holder, details, kind)

    override fun onClick(view: View) {
        when (kind) {
            0 -> holder.noteListener?.onNoteClick(details)
            1 -> holder.filesListener?.onFilesClick(details)
            2, 3 -> holder.itemListener?.onProductClick(details)
            4 -> holder.extraItemListener?.onProductClick(details)
            6 -> holder.offerListener?.onOfferClick(details)
        }
    }

    override fun invoke(quantity: Int) {
        holder.quantityListener?.onQuantityChanged(details, quantity)
    }
}
