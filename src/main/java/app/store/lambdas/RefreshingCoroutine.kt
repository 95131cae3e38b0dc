/*
 * Handles a notifications pull-to-refresh by reading the login state once from the user data
 * store.
 */
package app.store.lambdas

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import com.elmerio.features.store.notifications.NotificationsFragment
import databinding.NotificationsBinding

class RefreshingCoroutine(
    private val fragment: NotificationsFragment,
    private val binding: NotificationsBinding
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A logged-in user gets a fetch with the spinner set to refreshing; otherwise the spinner
        // is stopped, since nothing will load.
        if (fragment.userDataStore.observeLogin().first()) {
            fragment.viewModel.fetchNotifications()
            binding.swipeRefreshLayout.isRefreshing = true
        } else {
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }
}
