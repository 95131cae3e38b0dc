/*
 * Shows store features as cards in the square-photos layout's list, through a TextCardAdapter
 * attached once in init.
 */
package sections

import androidx.recyclerview.widget.RecyclerView
import databinding.SquarePhotosBinding

/** The store's features, as cards. */
class StoreFeaturesViewHolder(val binding: SquarePhotosBinding) : RecyclerView.ViewHolder(binding.root) {
    val adapter = TextCardAdapter()

    init {
        binding.recyclerView.adapter = adapter
    }
}
