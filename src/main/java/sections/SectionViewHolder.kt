package sections

import androidx.recyclerview.widget.RecyclerView
import nestedlist.NestedListView

/**
 * ViewHolder that wraps a NestedListView
 */
class SectionViewHolder(
    val theView: NestedListView
) : RecyclerView.ViewHolder(theView) {
    fun bind(items: ArrayList<*>): Unit = TODO("I-details: show the nested list's items")
}
