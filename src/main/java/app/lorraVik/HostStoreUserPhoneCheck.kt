package app.lorraVik

import com.elmerio.features.hostStoreFragment.HostStoreViewModel
import com.elmerio.models.User

internal suspend fun HostStoreUserPhoneCheck(model: HostStoreViewModel, user: User) {
    // The user is saved and reported first, so both happen even when a refresh follows.
    model.userPreferences.saveUser(user)
    model.crashReporter.setUser(user)
    val phone = user.phone
    // A missing number becomes "null", which is also shorter than 5
    if (phone?.number.toString().length < 5) {
        // Example: 1234 has length 4 and refreshes; 12345 does not.
        model.sendAction(RefreshAction)
    }
}
