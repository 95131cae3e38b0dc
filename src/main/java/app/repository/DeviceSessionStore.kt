package app.repository

import kotlinx.coroutines.flow.first
import java.util.UUID

/** The device's session with the store: its unique device number. */
class DeviceSessionStore(val appSettingsStore: DataStoreManager) {
    /** Gives this device its unique number the first time; later calls keep it. */
    suspend fun sync() {
        if (appSettingsStore.observeValue(DataStoreManager.uniqueDeviceNumberKey, "").first().isEmpty()) {
            appSettingsStore.writePreference(DataStoreManager.uniqueDeviceNumberKey, UUID.randomUUID().toString())
        }
    }

    var e: androidx.lifecycle.LiveData<*>? = null
}
