package app.flow

import com.elmerio.models.AdModel
import com.elmerio.models.GenerateCart
import com.elmerio.models.LanguageWords
import com.elmerio.models.SettingsModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Decodes each JSON string a stored preference emits; an empty string, a value never stored, gives
 * null. The kind says what the owner stores: 4 the ads list, 6 the generated cart, 8 the language
 * words, 10 the store settings, 9 the branch scopes, passed on as stored.
 */
class LanguageConfig(
    private val upstream: Flow<String>,
    private val owner: Any,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { json ->
            collector.emit(
                when {
                    json.isEmpty() -> null
                    kind == 4 -> Gson().fromJson<ArrayList<AdModel>>(json, object : TypeToken<ArrayList<AdModel>>() {}.type)
                    kind == 6 -> Gson().fromJson(json, GenerateCart::class.java)
                    kind == 8 -> Gson().fromJson(json, LanguageWords::class.java)
                    kind == 10 -> Gson().fromJson(json, SettingsModel::class.java)
                    else -> json
                }
            )
        }
    }
}
