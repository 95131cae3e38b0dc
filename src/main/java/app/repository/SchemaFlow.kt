package app.repository

import com.elmerio.models.appArchitecture.SchemaModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A stored schema part as a flow: kind 0 the app data, 1 the languages (SchemaCollector), 2 the
 * whole schema (SchemaParsingCollector).
 */
class SchemaFlow<T>(
    private val upstream: Flow<String>,
    private val storage: SchemaStorage,
    private val kind: Int,
) : Flow<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(
            if (kind == 2) SchemaParsingCollector(collector as FlowCollector<SchemaModel>, storage)
            else SchemaCollector(collector as FlowCollector<Any?>, storage, kind)
        )
    }
}
