package handlers

import com.elmerio.features.hostStoreFragment.branches.BranchesViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Takes a cart update; kind 10: the branches view model's cart count. */
class CartUpdateHandler(private val viewModel: BranchesViewModel, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 10) viewModel.cartCount.value = value as Int
    }
}
