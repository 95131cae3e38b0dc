package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.lambda.CategoryClickListener
import com.elmerio.models.CustomCategoriesModel
import databinding.CustomCategoryBinding

/** A side-menu row, with the design it was made with. */
class CustomCategoryViewHolder(val binding: CustomCategoryBinding, val design: CustomCategoriesModel.CategoriesDesign) : RecyclerView.ViewHolder(binding.root) {
    var clickListener: CategoryClickListener? = null
}
