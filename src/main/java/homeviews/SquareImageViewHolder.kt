/*
 * Sets the image box's shape once, when the holder is built, through a ConstraintLayout dimension
 * ratio; countDesign is kept as a public field.
 */
package homeviews

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.models.HomePageModel
import databinding.SquareItemBinding

/** A square photo: upright (3:4) or wide (2:1) as [imageDesign] says, else square. */
class SquareImageViewHolder(
    val binding: SquareItemBinding,
    imageDesign: HomePageModel.ImageDimensionDesign?,
    val countDesign: HomePageModel.CountSquareImagesDesign?,
) : RecyclerView.ViewHolder(binding.root) {
    init {
        (binding.imageBox.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = when (imageDesign) {
            HomePageModel.ImageDimensionDesign.Vertical -> "3:4"
            HomePageModel.ImageDimensionDesign.Horizontal -> "2:1"
            null -> "1:1"
        }
    }
}
