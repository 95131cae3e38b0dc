package app.store.lambdas

import kotlinx.coroutines.CoroutineScope as F_2
import kotlinx.coroutines.flow.first as n
import com.elmerio.features.store.notifications.NotificationsFragment
import databinding.NotificationsBinding

class RefreshingCoroutine(
    private val fragment: NotificationsFragment,
    private val binding: NotificationsBinding
) : suspend (F_2) -> Unit {

    override suspend fun invoke(scope: F_2) {
        // Only a logged-in user triggers a fetch. Otherwise the spinner is cleared rather than
        // left running.
        if (fragment.userDataStore.observeLogin().n()) {
            fragment.viewModel.fetchNotifications()
            binding.swipeRefreshLayout.isRefreshing = true
        } else {
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }
}
