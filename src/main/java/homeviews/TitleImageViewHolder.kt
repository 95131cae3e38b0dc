/*
 * Rounds the photo once, when the holder is built.
 */
package homeviews

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.shape.RelativeCornerSize
import databinding.ImageTitleBinding

/** A round photo over its title. */
class TitleImageViewHolder(val binding: ImageTitleBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        // A relative corner size of 0.5 gives each corner a radius of half the shorter side, so a
        // square image becomes a circle.
        binding.rounderImage.shapeAppearanceModel = binding.rounderImage.shapeAppearanceModel.withCornerSize(RelativeCornerSize(0.5f))
    }
}
