package app.adapters

import android.view.View

/** A list row that gives its id and layout and binds its own view. */
interface RecyclerItem {
    val itemId: Long
    val viewType: Int
    fun bind(view: View)
}
