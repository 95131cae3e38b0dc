/*
 * Starts HostStoreDelayedRefresh in a new coroutine on the model's viewModelScope and returns at
 * once. Clearing the ViewModel cancels that pending refresh.
 */
package app.lorraVik

import androidx.lifecycle.viewModelScope
import com.elmerio.domain.responseHandler.ApplicationError
import com.elmerio.features.hostStoreFragment.HostStoreViewModel
import kotlinx.coroutines.launch

internal suspend fun HostStoreErrorHandler(model: HostStoreViewModel, error: ApplicationError) {
    model.viewModelScope.launch {
        HostStoreDelayedRefresh(model)
    }
}
