/*
 * Reads the login state once, passes it to the adapter, and then redraws the whole list.
 */
package settings

import com.elmerio.features.store.settings.SettingsFragment
import kotlinx.coroutines.flow.first

internal suspend fun SettingsFragment.loadSettingsFlag() {
    val loggedIn = userRepository.observeLogin().first()
    adapter.isLoggedIn = loggedIn
    // A null or false login state leaves the view model unchanged.
    if (loggedIn == true) viewModel.updateLoggedIn(true)
    adapter.notifyDataSetChanged()
}
