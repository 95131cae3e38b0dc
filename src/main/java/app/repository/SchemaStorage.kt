/*
 * Keeps the app schema and its parts as JSON strings in DataStore preferences and exposes each one
 * as a flow. Each getter observes one key with an empty-string default and hands it to a wrapper
 * along with this storage and a numeric kind. saveSchema writes the whole schema, then its app
 * data, enabled currencies and languages under their own keys, so the part flows follow the
 * schema's latest save.
 */
package app.repository

import android.content.Context
import app.cache.PreferenceFlow
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.elmerio.models.Currency
import com.elmerio.models.appArchitecture.AppData
import com.elmerio.models.appArchitecture.SchemaModel

class SchemaStorage(
    val dataStoreManager: DataStoreManager,
    val context: Context
) {
    /**
     * The collectors that decode these preference strings share this instance.
     */
    val gson: Gson = Gson()

    fun getAppDataFlow(): SchemaFlow<AppData> {
        val inner =
            dataStoreManager.observeValue(
                DataStoreManager.appDataKey,
                ""
            )
        return SchemaFlow(inner, this, 0)
    }

    fun getCurrenciesFlow(): Flow<ArrayList<Currency>> {
        // Gson needs the full generic list type to decode the elements as Currency.
        val type = CurrencyListToken().type
        val inner =
            dataStoreManager.observeValue(
                DataStoreManager.currenciesKey,
                ""
            )
        // A null decode becomes an empty list, so subscribers never see null.
        return PreferenceFlow<ArrayList<Currency>?>(inner, this, type, 4).map { it ?: ArrayList() }
    }

    fun getLanguagesFlow(): SchemaFlow<SchemaModel.Languages> {
        val inner =
            dataStoreManager.observeValue(
                DataStoreManager.languagesKey,
                ""
            )
        return SchemaFlow(inner, this, 1)
    }

    fun getSchemaFlow(): SchemaFlow<SchemaModel> {
        val inner =
            dataStoreManager.observeValue(
                DataStoreManager.schemaModelKey,
                ""
            )
        return SchemaFlow(inner, this, 2)
    }

    suspend fun saveSchema(o: SchemaModel?) {
        // A null schema writes nothing at all.
        o ?: return
        dataStoreManager.writePreference(
            DataStoreManager.schemaModelKey,
            gson.toJson(o)
        )
        // A null part leaves the value stored earlier under its key in place.
        o.appData?.let {
            dataStoreManager.writePreference(
                DataStoreManager.appDataKey,
                gson.toJson(it)
            )
        }
        o.currencies?.let { currencies ->
            // Disabled currencies are not cached
            val filtered = ArrayList<Currency>()
            for (c in currencies) {
                // Only a status exactly equal to "disabled" is dropped; a null or differently
                // cased status is kept.
                if (c.status != "disabled") {
                    filtered.add(c)
                }
            }
            dataStoreManager.writePreference(
                DataStoreManager.currenciesKey,
                gson.toJson(filtered)
            )
        }
        o.languages?.let {
            dataStoreManager.writePreference(
                DataStoreManager.languagesKey,
                gson.toJson(it)
            )
        }
    }

    /** The store's languages, as the account menu reads them. */
    val languages get() = getLanguagesFlow()

    /** The store's enabled currencies, none while none are stored. */
    val currencies get() = getCurrenciesFlow()
}
