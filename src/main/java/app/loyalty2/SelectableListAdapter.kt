package app.loyalty2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.loyalty.ItemSelectedCallback

/** A loyalty list whose rows the customer selects. */
class SelectableListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<Any?>()
    var onItemSelected: ItemSelectedCallback? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TODO("O-loyalty: a row of the loyalty list")

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int): Unit =
        TODO("O-loyalty: show the row's item")
}
