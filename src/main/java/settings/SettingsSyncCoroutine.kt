/*
 * Asks ColorUtils whether loyalty points should sync, using the stored loyalty flag. If so, it
 * starts a points load in the view-model scope without waiting for it.
 */
package settings

import androidx.lifecycle.viewModelScope
import app.di.ColorUtils
import com.elmerio.features.store.settings.SettingsFragment
import kotlinx.coroutines.launch

internal suspend fun SettingsFragment.syncSettings() {
    val loyaltyEnabled = settingsPrefs.isLoyaltyEnabled
    val shouldSync = ColorUtils.shouldSyncLoyalty(userRepository, loyaltyEnabled, false)
    if (shouldSync) {
        viewModel.viewModelScope.launch { viewModel.loadUserPoints() }
    }
}
