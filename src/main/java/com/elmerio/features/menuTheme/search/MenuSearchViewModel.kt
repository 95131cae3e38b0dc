package com.elmerio.features.menuTheme.search

import app.cache.AnalyticsRepository
import app.menutheme.search.CartState
import app.menutheme.search.ProductDetailsSuccess
import app.menutheme.search.SearchCategoryHandler
import com.elmerio.bases.BaseViewModel
import com.elmerio.models.BaseModel
import com.elmerio.models.ProductDetails
import com.elmerio.models.ProductsCategory
import com.google.gson.Gson
import com.google.gson.JsonElement
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/** The screen's view model, with what ViewModelFactory hands it: the menu search's pages and a tapped result's details. */
class MenuSearchViewModel(
    val analyticsRepository: AnalyticsRepository,
) : BaseViewModel() {
    var pagination = BaseModel.Pagination()

    fun emit(state: CartState) = sendAction(state)

    /** The [page]th page of the products named with [text]. */
    fun search(text: String, page: Int) = handleRequest(analyticsRepository.searchProducts(text, null, 15, ((page - 1) * 15).toString(), emptyMap()).map {
        val found = it as BaseModel.SearchPage
        ProductsCategory().apply {
            data = found.products
            pagination = BaseModel.Pagination(page, if (found.nextCursor == null) page else page + 1)
        }
    }, { SearchCategoryHandler(this)(it as ProductsCategory) })

    /** The product's details, for its options sheet. */
    fun getProductDetails(id: Long) = handleRequest(flow { emit(analyticsRepository.productsService.fetch(id)) }, {
        val data = (it as JsonElement).asJsonObject["data"]
        emit(ProductDetailsSuccess(Gson().fromJson(data, ProductDetails::class.java)))
    })
}
