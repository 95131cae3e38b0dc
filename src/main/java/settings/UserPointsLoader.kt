package settings

import com.elmerio.features.store.settings.SettingsViewModel
import kotlinx.coroutines.flow.first

internal suspend fun SettingsViewModel.loadUserPoints() {
    val points = userRepository
    val now = System.currentTimeMillis()
    // Falls back to 0 when no user is stored.
    val id = userRepository.userFlow().first()?.id ?: 0L
    points.updateLoyaltyPoints(now, id)
    val json = storeDataRepository.observeLoyaltyPoints(false)
    // Type 0 selects the loyalty points branch.
    handleRequest(json, SettingsResponseHandler(this, 0))
}
