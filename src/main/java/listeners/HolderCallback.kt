/*
 * Writes a new price into whichever header the holder is: a product view holder, an action panel
 * or, otherwise, a secondary action panel.
 */
package listeners

import android.view.View
import android.widget.TextView
import app.productdetails2.ActionPanel
import app.productdetails2.ProductViewHolder
import app.productdetails2.SecondaryActionPanel
import kotlin.jvm.internal.Lambda

/** Kind 7: a product header's price update, with the options' total and the previous price. */
class HolderCallback(val holder: Any, val kind: Int) : Lambda<Unit>(2), (Any?, Any?) -> Unit {
    override fun invoke(total: Any?, previousPrice: Any?) {
        // Only a ProductViewHolder shows the previous price, and it is hidden when that price is
        // null or empty. Any holder that matches neither named type is cast to
        // SecondaryActionPanel.
        val price: TextView = when (holder) {
            is ProductViewHolder -> holder.binding.tvPrice.also {
                holder.binding.tvPreviousPrice.text = previousPrice as String?
                holder.binding.tvPreviousPrice.visibility = if (previousPrice.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            is ActionPanel -> holder.binding.tvPrice
            else -> (holder as SecondaryActionPanel).binding.tvPrice
        }
        // The total arrives untyped and is cast to String? before it is shown.
        price.text = total as String?
    }
}
