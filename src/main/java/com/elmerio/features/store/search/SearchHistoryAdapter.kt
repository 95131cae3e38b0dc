package com.elmerio.features.store.search

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** The customer's past search queries. */
class SearchHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<String>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TODO("L-search: a search history row")

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int): Unit =
        TODO("L-search: show the query; a tap searches it again")
}
