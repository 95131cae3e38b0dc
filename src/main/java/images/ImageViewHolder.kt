package images

import androidx.recyclerview.widget.RecyclerView
import app.utils.loadImage
import databinding.ImageBinding

/** A rounded image row of a product images slider. */
class ImageViewHolder(val binding: ImageBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(url: String) = binding.sivImage.loadImage(url)
}
