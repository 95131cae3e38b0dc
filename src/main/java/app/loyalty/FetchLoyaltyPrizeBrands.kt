/*
 * Fetches brands for the given ids and emits them, with the excluded flag unchanged, as a success
 * event.
 */
package app.loyalty

import com.elmerio.features.store.loyaltyProgram.LoyaltyProgramViewModel

suspend fun fetchLoyaltyPrizeBrands(viewModel: LoyaltyProgramViewModel, brandIds: ArrayList<Any>, excluded: Boolean) {
    with(viewModel) {
        val brands = analyticsRepository.getBrands(brandIds)
        sendEvent(OnGetLoyaltyPrizeBrandsSuccess(brands, excluded))
    }
}
