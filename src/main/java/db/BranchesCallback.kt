package db

import androidx.lifecycle.d0_2
import com.google.gson.p_2
import com.elmerio.bases.BaseViewModel
import com.elmerio.features.hostStoreFragment.branches.BranchesViewModel
import coroutines.CoroutineLauncher

/**
 * Type 0 starts the cart-id request; every other type takes the argument as a branch id and saves
 * a new cart.
 */
class BranchesCallback(private val viewModel: BranchesViewModel, private val callbackType: Int) :
    (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (callbackType) {
            0 -> {
                p1 as p_2
                // Failures go to BranchesRetryErrorHandler, which schedules another attempt
                // instead of sending PageType(false).
                viewModel.sendState(PageType(true))
                BaseViewModel.launchRequest(
                    viewModel,
                    viewModel.storeRepository.requestCartId(),
                    BranchesCallback(viewModel, 1),
                    BranchesRetryErrorHandler(viewModel),
                    null,
                    9
                )
            }
            else -> {
                // Any argument that is not a Number throws ClassCastException.
                val branchId = (p1 as Number).toLong()
                CoroutineLauncher.launch(d0_2.j(viewModel)) {
                    GenerateCartRequest(viewModel, branchId).run()
                }
            }
        }
    }
}
