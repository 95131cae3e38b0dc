package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.di.FontUtils.applyIconFont
import callbacks.CategoryListener
import com.elmerio.models.StoreCategory
import databinding.StoreCategoryBinding

/** A store category's row, which opens onto its subcategories; its arrow is a glyph of the icon font. */
class StoreCategoryViewHolder(val binding: StoreCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
    var onCategoryClick: ((StoreCategory) -> Unit)? = null

    var listener: CategoryListener? = null

    init {
        binding.ivArrow.applyIconFont()
        binding.root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }
}
