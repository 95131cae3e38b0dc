/*
 * Fetches products for the given ids and emits them, with the excluded flag unchanged, as a
 * success event.
 */
package app.loyalty

import com.elmerio.features.store.loyaltyProgram.LoyaltyProgramViewModel

suspend fun fetchLoyaltyPrizeProducts(viewModel: LoyaltyProgramViewModel, productIds: ArrayList<Any>, excluded: Boolean) {
    with(viewModel) {
        val products = analyticsRepository.getProducts(productIds)
        sendEvent(OnGetLoyaltyPrizeProductsSuccess(products, excluded))
    }
}
