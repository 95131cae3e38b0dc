/*
 * Stamps the points with the first emitted user's id, or null when that user is null, and the
 * current epoch millis, then saves them.
 */
package app.loyalty

import com.elmerio.features.store.loyaltyProgram.LoyaltyProgramViewModel
import com.elmerio.models.LoyaltyPoints
import kotlinx.coroutines.flow.first

suspend fun updateLoyaltyPoints(points: LoyaltyPoints, viewModel: LoyaltyProgramViewModel) {
    val user = viewModel.userRepository.userFlow().first()
    points.userId = user?.id
    points.updatedDate = System.currentTimeMillis()
    viewModel.userRepository.saveLoyaltyPoints(points)
}
