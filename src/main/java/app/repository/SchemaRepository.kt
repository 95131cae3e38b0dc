package app.repository

import com.google.gson.Gson
import com.elmerio.models.appArchitecture.SchemaModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SchemaRepository(
    val dataStoreManager: DataStoreManager,
    private val schemaDataStore: SchemaStorage
) {
    private val gson = Gson()

    /**
     * Observable flow of the stored language schema.
     */
    fun schemaFlow(): Flow<SchemaModel.Supported?> = dataStoreManager.observeValue(
        DataStoreManager.currentLangKey, ""
    ).map { json ->
        json.parse()
    }

    /**
     * Saves the schema configuration to DataStore.
     */
    suspend fun saveSchema(supported: SchemaModel.Supported?) {
        supported ?: return
        // Stored as JSON under the current-language key, the same key schemaFlow reads and parses
        // back.
        val json = gson.toJson(supported)
        dataStoreManager.writePreference(DataStoreManager.currentLangKey, json)
    }

    /**
     * Updates the first time flag.
     */
    suspend fun setFirstTimeFlag(value: Boolean) {
        // Stored under the first-time key; no other key is touched.
        dataStoreManager.writePreference(DataStoreManager.isFirstTimeKey, value)
    }

    /**
     * Updates the language change pending flag.
     */
    suspend fun setLangChangedFlag(value: Boolean) {
        dataStoreManager.writePreference(DataStoreManager.isLangChangedKey, value)
    }
}
