/*
 * Reads the login state, loyalty flag, supported languages and currencies once each. Then it
 * refills the adapter's two lists and refreshes row 2 after each one.
 */
package settings

import com.elmerio.features.store.settings.SettingsFragment
import kotlinx.coroutines.flow.first

internal suspend fun SettingsFragment.refreshSettingsList() {
    adapter.isLoggedIn = userRepository.observeLogin().first()
    adapter.hasLoyalty = settingsPrefs.isLoyaltyEnabled
    // A null list of supported languages becomes an empty list.
    languages = schemaDataStore.getLanguagesFlow().first().supported ?: ArrayList()
    currencies = schemaDataStore.getCurrenciesFlow().first()

    adapter.supportItems.clear()
    adapter.supportItems.addAll(languages)
    adapter.notifyItemChanged(2)

    adapter.menuItems.clear()
    adapter.menuItems.addAll(currencies)
    adapter.notifyItemChanged(2)
}
