/*
 * Suspends while collecting the cart data store's flow, handing each emitted cart to a
 * SwitchingFlowCollector that wraps a CartUpdateHandler for the view model.
 */
package db

import com.elmerio.features.hostStoreFragment.branches.BranchesViewModel
import app.flow.transform.SwitchingFlowCollector
import handlers.CartUpdateHandler

class BranchesFlowCollector(private val viewModel: BranchesViewModel) {

    suspend fun run() {
        viewModel.cartDataStore.cartFlow()
            .collect(SwitchingFlowCollector(CartUpdateHandler(viewModel, 10), 12))
    }
}
