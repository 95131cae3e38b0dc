/*
 * Starts a notifications reload with a loading shimmer, reading the login state once from the user
 * data store.
 */
package app.store.lambdas

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import android.view.View
import com.elmerio.features.store.notifications.NotificationsFragment

class ShimmerLoadingCoroutine(
    private val fragment: NotificationsFragment
) : suspend (CoroutineScope) -> Unit {

    // Shows the loading shimmer and reloads the notifications for a logged-in user.
    override suspend fun invoke(scope: CoroutineScope) {
        // Logged-out users see no change at all.
        if (fragment.userDataStore.observeLogin().first()) {
            // When binding is null these view changes are skipped, but the fetch below still runs.
            fragment.binding?.emptyView?.visibility = View.GONE
            fragment.binding?.shimmerLayout?.visibility = View.VISIBLE
            fragment.binding?.shimmerLayout?.startShimmer()
            fragment.viewModel.fetchNotifications()
        }
    }
}
