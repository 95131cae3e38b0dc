package sections

import android.view.View
import com.elmerio.models.HomePageModel

/** A fixed products section's show-all: its category's products. */
class FixedProductsShowAllListener(private val holder: FixedProductsViewHolder, private val settings: HomePageModel.Settings) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onCategoryClick?.invoke(settings.categoryId, settings.title, null)
    }
}
