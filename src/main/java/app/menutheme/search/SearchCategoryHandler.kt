package app.menutheme.search

import com.elmerio.features.menuTheme.search.MenuSearchViewModel
import com.elmerio.models.BaseModel
import com.elmerio.models.ProductsCategory

/**
 * Stores the category's pagination on the view model and emits its products
 * as a search result.
 */
class SearchCategoryHandler(
    private val viewModel: MenuSearchViewModel,
) : (ProductsCategory) -> Unit {
    override fun invoke(category: ProductsCategory) {
        // A missing pagination or product list is replaced with a default or empty one, so this
        // handler never stores or emits null.
        viewModel.pagination = category.pagination ?: BaseModel.Pagination()
        viewModel.emit(
            SearchProductSuccess(category.data ?: arrayListOf())
        )
    }
}
