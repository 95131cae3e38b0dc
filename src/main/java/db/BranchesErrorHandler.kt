/*
 * On any request error, sets the branches page state to PageType(false) and ignores the error's
 * details.
 */
package db

import com.elmerio.domain.responseHandler.ApplicationError
import com.elmerio.features.hostStoreFragment.branches.BranchesViewModel

class BranchesErrorHandler(private val viewModel: BranchesViewModel) :
    suspend (ApplicationError) -> Unit {

    override suspend operator fun invoke(error: ApplicationError) {
        viewModel.setState(PageType(false))
    }
}
