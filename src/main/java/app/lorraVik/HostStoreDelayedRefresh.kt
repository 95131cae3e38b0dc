/*
 * Suspends for 6000 ms, then refreshes the model. Cancelling the coroutine during the wait skips
 * the refresh.
 */
package app.lorraVik

import com.elmerio.features.hostStoreFragment.HostStoreViewModel
import kotlinx.coroutines.delay

internal suspend fun HostStoreDelayedRefresh(model: HostStoreViewModel) {
    delay(6000L)
    HostStoreViewModel.refresh(model)
}
