package com.elmerio.features.menuTheme.productsListRestaurant

import app.cache.AnalyticsRepository
import app.menutheme.search.ProductDetailsSuccess
import com.elmerio.bases.BaseViewModel
import com.elmerio.models.ProductDetails
import com.google.gson.Gson
import com.google.gson.JsonElement
import kotlinx.coroutines.flow.flow

/** The screen's view model, with what ViewModelFactory hands it: a tapped product's details. */
class ProductsListRestaurantViewModel(
    val analyticsRepository: AnalyticsRepository,
) : BaseViewModel() {
    /** The product's details, for its options sheet, as the menu search loads them. */
    fun getProductDetails(id: Long) = handleRequest(flow { emit(analyticsRepository.productsService.fetch(id)) }, {
        sendAction(ProductDetailsSuccess(Gson().fromJson((it as JsonElement).asJsonObject["data"], ProductDetails::class.java)))
    })
}
