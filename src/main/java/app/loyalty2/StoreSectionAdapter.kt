package app.loyalty2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** The store sections list of a loyalty prize's details. */
class StoreSectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TODO("O-loyalty: the rows of the prize's store sections")

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        TODO("O-loyalty: the rows of the prize's store sections")
}
