/*
 * Builds a GenerateCart from the given branch id and the first currency code emitted by the
 * settings repository, then saves it to the cart data store.
 */
package db

import com.elmerio.features.hostStoreFragment.branches.BranchesViewModel
import com.elmerio.models.GenerateCart
import kotlinx.coroutines.flow.first

class GenerateCartRequest(private val viewModel: BranchesViewModel, private val branchId: Long) {

    suspend fun run() {
        val cartDataStore = viewModel.cartDataStore
        val currentCurrency = viewModel.settingsRepository.currencyCodeFlow.first()

        val generateCart = GenerateCart(branchId, currency = currentCurrency)
        cartDataStore.saveCart(generateCart)
    }
}
