package sections

import android.view.View
import com.elmerio.models.HomePageModel

/** A products slider's show-all: its category's products, or all its own when they are chosen or it has no category. */
class ProductsShowAllListener(
    private val isChosen: Boolean,
    private val holder: ProductsSliderViewHolder,
    private val settings: HomePageModel.Settings,
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (isChosen || settings.categoryId == null) holder.onProductListClick?.invoke(settings.products)
        else holder.onCategoryClick?.invoke(settings.categoryId, settings.title, null)
    }
}
