package images

import androidx.recyclerview.widget.RecyclerView
import databinding.ImageBinding

/** A rounded image row of a product images slider. */
class ImageViewHolder(val binding: ImageBinding) : RecyclerView.ViewHolder(binding.root)
