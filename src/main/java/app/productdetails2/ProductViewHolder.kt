/*
 * Holds a product row's binding for a RecyclerView, plus an optional analytics sink and a click
 * callback built on this holder.
 */
package app.productdetails2

import app.events.AnalyticsEvents
import androidx.recyclerview.widget.RecyclerView
import bindings.ProductItemBinding
import listeners.HolderCallback

class ProductViewHolder(
    val binding: ProductItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    var analytics: AnalyticsEvents? = null
    val clickHandler = HolderCallback(this, 7)

}
