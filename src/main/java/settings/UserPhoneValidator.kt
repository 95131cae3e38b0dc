package settings

import app.lorraVik.RefreshAction
import com.elmerio.features.store.settings.SettingsViewModel
import com.elmerio.models.User

internal suspend fun SettingsViewModel.validateUserPhone(user: User) {
    sendEvent(SettingsContract.Event.ValidatePhone(user))
    userRepository.saveUser(user)
    // A missing or shorter than five characters phone number triggers the action.
    val phoneLength = user.phone?.number?.toString()?.length ?: 0
    // For example, 12345 has length 5 and does not trigger it; a null phone counts as 0.
    if (phoneLength < 5) {
        sendAction(RefreshAction)
    }
}
