/*
 * Shows reservations in ReservationCell rows, one per list element. The list passed in is used
 * directly, not copied, so callers that change it must notify the adapter.
 */
package app.order.details

import cells.ReservationCell
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.elmerio.models.OrderProduct
import app.adapters.ItemViewHolder

class ReservationsAdapter(val reservations: ArrayList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = reservations.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as ReservationCell).apply {
            // Every element must be an OrderProduct.Reservation, or this cast throws.
            setData(reservations[position] as OrderProduct.Reservation)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ItemViewHolder(ReservationCell(parent.context))
}
