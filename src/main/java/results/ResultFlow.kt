package results

import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** A flow of the one answer of [type] that [block] loads. */
class ResultFlow(val type: Type, block: suspend () -> Any?) : Flow<Any?> by flow({ emit(block()) })
