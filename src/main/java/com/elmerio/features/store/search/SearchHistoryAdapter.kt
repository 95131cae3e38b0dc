/*
 * Lists past query strings as padded TextViews built in code; a row's click passes its query to
 * onClick.
 */
package com.elmerio.features.store.search

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The customer's past search queries; a tap goes to [onClick]. */
class SearchHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only the owner fills and refreshes this list; the adapter itself never changes it.
     */
    val items = ArrayList<String>()
    var onClick: ((String) -> Unit)? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val query = items[position]
        (holder.itemView as TextView).text = query
        // The query is captured at bind time, so a recycled row reports the text it currently
        // shows.
        holder.itemView.setOnClickListener { onClick?.invoke(query) }
    }
}
