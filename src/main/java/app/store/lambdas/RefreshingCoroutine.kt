package app.store.lambdas

import Df.F_2
import Gf.n
import com.elmerio.features.store.notifications.NotificationsFragment
import databinding.NotificationsBinding

class RefreshingCoroutine(
    private val fragment: NotificationsFragment,
    private val binding: NotificationsBinding
) : suspend (F_2) -> Unit {

    override suspend fun invoke(scope: F_2) {
        // Only a logged-in user triggers a fetch. Otherwise the spinner is cleared rather than
        // left running.
        if (fragment.userDataStore.isLogin().n()) {
            fragment.viewModel.fetchNotifications()
            binding.swipeRefreshLayout.isRefreshing = true
        } else {
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }
}
