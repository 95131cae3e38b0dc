/*
 * Stamps a loyalty-points record with the current user's id and the request time, then saves it.
 */
package settings

import com.elmerio.features.store.settings.SettingsViewModel
import com.elmerio.models.LoyaltyPoints
import kotlinx.coroutines.flow.first

internal suspend fun SettingsViewModel.updateLoyaltyPoints(loyaltyPoints: LoyaltyPoints) {
    // Takes the first emitted user, and stores null when there is none.
    loyaltyPoints.userId = userRepository.userFlow().first()?.id
    loyaltyPoints.requestDate = System.currentTimeMillis()
    userRepository.saveLoyaltyPoints(loyaltyPoints)
}
