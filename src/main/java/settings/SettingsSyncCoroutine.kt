package settings

import androidx.lifecycle.viewModelScope
import app.di.ColorUtils
import com.elmerio.features.store.settings.SettingsFragment
import kotlinx.coroutines.launch

internal suspend fun SettingsFragment.syncSettings() {
    val user = userRepository
    val loyalty = settingsPrefs.isLoyaltyEnabled
    val should = ColorUtils.shouldSyncLoyalty(user, loyalty, false)
    if (should) {
        // Runs in the view model's scope, so the points load continues after this function
        // returns.
        viewModel.viewModelScope.launch { viewModel.loadUserPoints() }
    }
}
