package app.order.details

import androidx.recyclerview.widget.RecyclerView
import app.databinding.OrderRatingLayoutBinding
import com.elmerio.models.OrderRating

/** An order's rating row. */
class OrderRatingViewHolder(val adapter: MultiTypeAdapter, val binding: OrderRatingLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(rating: OrderRating): Unit = TODO("R-orders: show the order's rating")
}
