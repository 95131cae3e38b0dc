package sections

import androidx.recyclerview.widget.RecyclerView
import app.home.SquareImagesAdapter
import databinding.SquarePhotosBinding

/** The square photos: a grid, a tap on one handed to [clickHandler] with its position. */
class SquareImagesViewHolder(val binding: SquarePhotosBinding) : RecyclerView.ViewHolder(binding.root) {
    var clickHandler: ((Int) -> Unit)? = null
    val adapter = SquareImagesAdapter()

    init {
        binding.recyclerView.adapter = adapter
    }
}
