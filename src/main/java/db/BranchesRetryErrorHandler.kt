/*
 * Turns a failed cart-id request into a delayed retry: it launches BranchesRetryDelay in
 * viewModelScope and returns at once, so the caller is not suspended for the delay.
 */
package db

import androidx.lifecycle.viewModelScope
import com.elmerio.domain.responseHandler.ApplicationError
import com.elmerio.features.hostStoreFragment.branches.BranchesViewModel
import kotlinx.coroutines.launch

class BranchesRetryErrorHandler(private val viewModel: BranchesViewModel) :
    suspend (ApplicationError) -> Unit {

    override suspend operator fun invoke(error: ApplicationError) {
        viewModel.viewModelScope.launch {
            BranchesRetryDelay(viewModel).run()
        }
    }
}
