package db

import androidx.lifecycle.d0_2
import com.elmerio.domain.responseHandler.ApplicationError
import com.elmerio.features.hostStoreFragment.branches.BranchesViewModel
import coroutines.CoroutineLauncher

class BranchesRetryErrorHandler(private val viewModel: BranchesViewModel) :
    suspend (ApplicationError) -> Unit {

    override suspend operator fun invoke(error: ApplicationError) {
        // The delay runs in a new coroutine, so this handler returns at once instead of suspending
        // for six seconds.
        CoroutineLauncher.launch(d0_2.j(viewModel)) {
            BranchesRetryDelay(viewModel).run()
        }
    }
}
