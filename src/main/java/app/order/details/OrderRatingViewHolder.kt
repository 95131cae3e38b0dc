/*
 * Binds an order rating's title and passes row taps to the adapter's extra callback.
 */
package app.order.details

import androidx.recyclerview.widget.RecyclerView
import app.databinding.OrderRatingLayoutBinding
import com.elmerio.models.OrderRating

/** An order's rating row. */
class OrderRatingViewHolder(val adapter: MultiTypeAdapter, val binding: OrderRatingLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
    @Suppress("UNCHECKED_CAST")
    fun bind(rating: OrderRating) {
        binding.tvTitle.text = rating.title
        // Any one-argument function in extra gets the rating; otherwise a tap does nothing.
        binding.root.setOnClickListener { (adapter.extra as? (OrderRating) -> Unit)?.invoke(rating) }
    }
}
