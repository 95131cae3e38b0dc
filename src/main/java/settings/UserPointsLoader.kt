/*
 * Records a loyalty request time for the current user, then fetches points and hands the result to
 * the loyalty-points response handler.
 */
package settings

import com.elmerio.features.store.settings.SettingsViewModel
import kotlinx.coroutines.flow.first

internal suspend fun SettingsViewModel.loadUserPoints() {
    val now = System.currentTimeMillis()
    // With no current user, the id falls back to 0.
    val id = userRepository.userFlow().first()?.id ?: 0L
    userRepository.updateLoyaltyPoints(now, id)
    val request = storeDataRepository.observeLoyaltyPoints(false)
    handleRequest(request, SettingsResponseHandler(this, 0))
}
