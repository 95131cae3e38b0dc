package app.repository

import app.flow.LanguageConfig
import com.google.gson.Gson

/** Exposes the value stored under [DataStoreManager.scopesKey] as a decoded flow. */
class PreferenceFlowReader(val dataStore: DataStoreManager) {
    val gson = Gson()
    /**
     * Reads the stored value, defaulting to an empty string when the key is unset.
     */
    fun flow() = LanguageConfig(dataStore.observeValue(DataStoreManager.scopesKey, ""), this, 9)
}
