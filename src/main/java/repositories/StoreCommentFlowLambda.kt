package repositories

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** A flow's body: sends the store's comment and emits the answer. */
class StoreCommentFlowLambda(private val request: StoreCommentRequestLambda, completion: Continuation<*>?) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = collector.emit(request())
}
