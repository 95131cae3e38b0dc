package app.lorraVik

import com.elmerio.features.hostStoreFragment.HostStoreViewModel
import kotlinx.coroutines.flow.first

internal suspend fun HostStoreUserUpdate(model: HostStoreViewModel, rangeStart: Long, rangeEnd: Long) {
    val user = model.userPreferences.userFlow().first()
    // With no stored user, no request is sent.
    if (user != null) {
        val country = user.phone?.country ?: ""
        // A missing number is sent as the text "null", while country and email fall back to empty.
        val s = user.phone?.number.toString()
        val s1 = user.email ?: ""
        model.handleRequest(model.contactRepository.submit(rangeStart, country, s, s1, rangeEnd), HostStoreResultHandler(model, 2))
    }
}
