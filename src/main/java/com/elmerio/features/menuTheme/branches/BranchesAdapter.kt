package com.elmerio.features.menuTheme.branches

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.models.Branch

/** A list of branches to pick from. */
class BranchesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<Branch>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TODO("N-branches: a branch row (branches.BranchViewHolder)")

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int): Unit = TODO("N-branches: show the branch")
}
