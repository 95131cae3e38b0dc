package orders

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ItemViewHolder
import app.callbacks.DispatchLambda
import com.elmerio.models.Order

/** The customer's orders list: a row per order, its number, date, status and total; hands a tapped order on. */
class OrdersAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onOrderClick: ((Order) -> Unit)? = null
    val orders = ArrayList<Order>()

    override fun getItemCount() = orders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ItemViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val order = orders[position]
        (holder.itemView as TextView).apply {
            text = "${order.number}\n${order.date} ${order.status} ${order.total}"
            setOnClickListener { DispatchLambda(4, this@OrdersAdapter, order).invoke(it) }
        }
    }
}
