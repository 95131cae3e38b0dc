/*
 * Sends the error to observers as an ErrorAction, then launches the delayed refresh in
 * viewModelScope. Because of that launch, this returns without waiting three seconds.
 */
package app.branches

import events.ErrorAction
import androidx.lifecycle.viewModelScope
import com.elmerio.domain.responseHandler.ApplicationError
import com.elmerio.features.menuTheme.branches.BranchesViewModel
import kotlinx.coroutines.launch

suspend fun handleError(viewModel: BranchesViewModel, error: ApplicationError) =run{
    ErrorAction(error).also{
        viewModel.sendAction(it)
    }
    viewModel.viewModelScope.launch {
        delayedRefresh(viewModel)
    }
}
