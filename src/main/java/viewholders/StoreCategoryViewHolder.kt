package viewholders

import androidx.recyclerview.widget.RecyclerView
import com.elmerio.models.StoreCategory
import databinding.StoreCategoryBinding

/** A store category's row, which opens onto its subcategories. */
class StoreCategoryViewHolder(val binding: StoreCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
    var onCategoryClick: ((StoreCategory) -> Unit)? = null
}
