/*
 * Slider row holder with optional click listeners. ImageVideoClickListener reads
 * videoClickListener at click time, so assigning it later still works.
 */
package app.product

import app.databinding.SliderItemBinding
import app.menutheme.search.ImageClickListener
import app.productdetails.VideoClickListener
import androidx.recyclerview.widget.RecyclerView

class SliderViewHolder(val binding: SliderItemBinding) : RecyclerView.ViewHolder(binding.root) {
    var imageClickListener: ImageClickListener? = null
    var videoClickListener: VideoClickListener? = null
}
