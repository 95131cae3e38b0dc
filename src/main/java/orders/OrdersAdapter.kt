package orders

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ItemViewHolder
import app.callbacks.DispatchLambda
import com.elmerio.models.Order

/** The customer's orders list: a row per order, its number, date, status and total; hands a tapped order on. */
class OrdersAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onOrderClick: ((Order) -> Unit)? = null
    /** The row's second line, where it is not the order's date, status and total (the ratings list: its rating state). */
    var details: ((Order) -> String)? = null
    val orders = ArrayList<Order>()

    override fun getItemCount() = orders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ItemViewHolder(LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        repeat(2) { addView(TextView(context)) }
    })

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val order = orders[position]
        val row = holder.itemView as LinearLayout
        val texts = listOf(order.number, details?.invoke(order) ?: "${order.date} ${order.status} ${order.total}")
        texts.forEachIndexed { i, text ->
            (row.getChildAt(i) as TextView).apply {
                this.text = text
                setOnClickListener { DispatchLambda(4, this@OrdersAdapter, order).invoke(it) }
            }
        }
    }
}
