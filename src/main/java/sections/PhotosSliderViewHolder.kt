package sections

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.home.PhotosSliderAdapter
import databinding.PhotosSliderBinding

/** The photos slider: one photo a page, a tap on one handed to [clickHandler] with its index. */
class PhotosSliderViewHolder(val binding: PhotosSliderBinding) : RecyclerView.ViewHolder(binding.root) {
    var clickHandler: ((Int) -> Unit)? = null
    val adapter = PhotosSliderAdapter()

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
    }
}
