package repositories

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** A flow's body: sends the item's comment and emits the answer. */
class CommentFlowLambda(private val request: CommentRequestLambda, completion: Continuation<*>?) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = collector.emit(request())
}
