package sections

import androidx.recyclerview.widget.RecyclerView
import nestedlist.NestedListView

/**
 * ViewHolder that wraps a NestedListView
 */
class SectionViewHolder(
    val theView: NestedListView
) : RecyclerView.ViewHolder(theView)
