package app.repository

import android.content.Context
import com.google.gson.Gson
import com.elmerio.models.SettingsModel

/** Persists the full settings blob and the store info slice of it. */
class SettingsRepository(
    val dataStore: DataStoreManager,
    val context: Context,
) {
    val gson = Gson()

    suspend fun saveSettings(settings: SettingsModel?) {
        settings ?: return
        dataStore.writePreference(DataStoreManager.settingsModelKey, gson.toJson(settings))
        // The store slice is written only when present, so a null store leaves the previously
        // saved store value in place.
        settings.store?.let {
            dataStore.writePreference(DataStoreManager.storeKey, gson.toJson(it))
        }
    }
}
