/*
 * Article rows are styled once when the holder is created. The card gets a rounded background
 * built from the accent and gray_150 colors with a 1 dp width, and the article image is rounded
 * with the same 8 dp radius.
 */
package app.article

import com.elmerio.R
import app.databinding.ArticleItemBinding
import app.di.DimensionUnit
import app.utils.convertDimension
import app.utils.dpToPx
import app.utils.roundedRectDrawable
import app.di.ImageLoader.setCornerRadius
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class ArticleViewHolder(val binding: ArticleItemBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
        val cornerRadius = convertDimension(8.0f, DimensionUnit.DP)
        val accent = ContextCompat.getColor(binding.root.context, R.color.accent)
        val background = ContextCompat.getColor(binding.root.context, R.color.gray_150)
        binding.cardContainer.background =
            roundedRectDrawable(dpToPx(1.0f), background, cornerRadius, accent)
        // The 8 dp radius goes in two of the four corner arguments and zero in the other two, so
        // only those two image corners are rounded.
        setCornerRadius(binding.ivArticleImage, 0f, cornerRadius, 0f, cornerRadius)
    }
}
