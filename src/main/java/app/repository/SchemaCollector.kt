/*
 * Decodes a cached JSON string into app data (kind 0) or languages (any other kind) and emits the
 * result downstream. An empty string falls back to the matching part of the stored schema, taken
 * from the first value of SchemaStorage's schema flow. Parsed app data also has its tab bar sorted
 * and is pushed into AppConfig before it is emitted.
 */
package app.repository

import app.di.AppConfig
import com.elmerio.models.appArchitecture.AppData
import com.elmerio.models.appArchitecture.SchemaModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class SchemaCollector(
    private val downstream: FlowCollector<Any?>,
    private val storage: SchemaStorage,
    private val kind: Int
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        when (kind) {
            0 -> {
                val appData: AppData
                if (value.isNotEmpty()) {
                    val parsed = storage.gson.fromJson(value, AppData::class.java)
                    parsed.tabBar?.sortScreen()
                    AppConfig.update(parsed)
                    appData = parsed
                } else {
                    // No cached app data: take it from the stored schema
                    val schema = storage.getSchemaFlow().first() as SchemaModel
                    // A schema without app data yields a default-constructed AppData, so
                    // downstream never receives null here.
                    appData = schema.appData ?: AppData()
                }
                downstream.emit(appData)
            }
            else -> {
                val languages: SchemaModel.Languages
                if (value.isNotEmpty()) {
                    languages = storage.gson.fromJson(value, SchemaModel.Languages::class.java)
                } else {
                    val schema = storage.getSchemaFlow().first() as SchemaModel
                    languages = schema.languages ?: SchemaModel.Languages()
                }
                downstream.emit(languages)
            }
        }
    }
}
