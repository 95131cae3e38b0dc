package app.cache

import androidx.datastore.preferences.core.Preferences
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.lang.reflect.Type

/**
 * One stored value as a flow: either a typed preference read from the whole preferences stream,
 * with a fallback while it is unset, or a stored JSON string decoded to [Type] (null while empty).
 */
class PreferenceFlow<T> private constructor(
    private val upstream: Flow<Any?>,
    private val read: (Any?) -> T,
) : Flow<T> {

    constructor(preferences: Flow<Preferences>, key: Preferences.Key<T>, defaultValue: T) :
        this(preferences, { (it as Preferences)[key] ?: defaultValue })

    @Suppress("UNCHECKED_CAST")
    constructor(json: Flow<String>, storage: Any, type: Type, kind: Int) :
        this(json, { value -> (value as String).takeIf { it.isNotEmpty() }?.let { Gson().fromJson<Any>(it, type) } as T })

    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect { collector.emit(read(it)) }
    }
}
