/*
 * Decodes each cached schema JSON string into a SchemaModel and emits it. An empty string or
 * malformed JSON yields the schema built by SchemaDefaults instead.
 */
package app.repository

import app.di.SchemaDefaults
import com.google.gson.JsonSyntaxException
import com.elmerio.models.appArchitecture.SchemaModel
import kotlinx.coroutines.flow.FlowCollector

class SchemaParsingCollector(
    private val downstream: FlowCollector<SchemaModel>,
    private val storage: SchemaStorage
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        var result: SchemaModel
        if (value.isNotEmpty()) {
            try {
                result = storage.gson.fromJson(value, SchemaModel::class.java)
            } catch (e: JsonSyntaxException) {
                // Malformed cache: clear it and store the default schema instead
                storage.dataStoreManager.writePreference(DataStoreManager.schemaModelKey, "")
                val defaultSchema = SchemaDefaults.create(storage.context)
                // saveSchema also rewrites the app data, currency and language keys from the
                // default's parts.
                storage.saveSchema(defaultSchema)
                result = defaultSchema
            }
        } else {
            // An empty cache gets the defaults without saving them.
            result = SchemaDefaults.create(storage.context)
        }
        downstream.emit(result)
    }
}
