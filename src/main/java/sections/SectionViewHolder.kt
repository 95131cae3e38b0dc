/*
 * Turns a list into a horizontal row: bind sets a new layout manager and a new MixedItemsAdapter,
 * dropping null entries from a copy of the given list.
 */
package sections

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.order.details.MixedItemsAdapter
import nestedlist.NestedListView

/**
 * ViewHolder that wraps a NestedListView
 */
class SectionViewHolder(
    val theView: NestedListView
) : RecyclerView.ViewHolder(theView) {
    fun bind(items: ArrayList<*>) {
        theView.layoutManager = LinearLayoutManager(theView.context, RecyclerView.HORIZONTAL, false)
        theView.adapter = MixedItemsAdapter(5).apply { setItems(ArrayList(items.filterNotNull())) }
    }
}
