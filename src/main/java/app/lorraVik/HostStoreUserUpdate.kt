/*
 * Reads the first stored user and, only if one exists, submits that user's contact details
 * together with the given country and user ids.
 */
package app.lorraVik

import com.elmerio.features.hostStoreFragment.HostStoreViewModel
import kotlinx.coroutines.flow.first

internal suspend fun HostStoreUserUpdate(model: HostStoreViewModel, countryId: Long, userId: Long) {
    val user = model.userPreferences.userFlow().first()
    if (user != null) {
        // A missing country or email falls back to empty text, while a missing number becomes the
        // text "null" through toString.
        val country = user.phone?.country ?: ""
        val phone = user.phone?.number.toString()
        val email = user.email ?: ""
        model.handleRequest(model.contactRepository.submit(countryId, country, phone, email, userId), HostStoreResultHandler(model, 2))
    }
}
