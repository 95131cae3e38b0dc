package com.elmerio.features.store.productDetails.subControllers

import com.elmerio.features.store.productDetails.ProductDetailsViewModel

/** A quick order of a product, by a customer without an account. */
class OrderAction(val currency: String, val email: String, val phone: String, val name: String, val productId: String) {
    fun invoke(viewModel: ProductDetailsViewModel, sheet: QuickOrderSheetFragment): Unit =
        TODO("I-details: send the quick order through the view model, which answers with OrderPlacedAction")
}
