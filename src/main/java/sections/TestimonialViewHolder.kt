/*
 * Shows testimonials as TextCardAdapter cards in a horizontal list; the layout manager and adapter
 * are set once, when the holder is built.
 */
package sections

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.TestimonialBinding

/** The customers' testimonials, side by side. */
class TestimonialViewHolder(val binding: TestimonialBinding) : RecyclerView.ViewHolder(binding.root) {
    val adapter = TextCardAdapter()

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
    }
}
