package app.cache

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** A flow's body: reports the comment and emits the answer. */
class ReportCommentAction(private val request: ReportCommentRequest, completion: Continuation<*>?) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = collector.emit(request())
}
