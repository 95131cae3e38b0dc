/*
 * Repeats the cart-id request after a pause, passing BranchesRetryErrorHandler again, so each
 * failure schedules another attempt with no cap in this code.
 */
package db

import com.elmerio.bases.BaseViewModel
import com.elmerio.features.hostStoreFragment.branches.BranchesViewModel
import kotlinx.coroutines.delay

class BranchesRetryDelay(private val viewModel: BranchesViewModel) {

    // Waits before repeating the failed request.
    suspend fun run() {
        // 6000 ms is six seconds; cancelling viewModelScope ends the wait and skips the request.
        delay(6000L)
        viewModel.handleRequest(
            viewModel.storeDataRepository.requestCartId(),
            BranchesCallback(viewModel, 1),
            BranchesRetryErrorHandler(viewModel),
        )
    }
}
