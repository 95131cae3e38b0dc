package app.cache

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** A flow's body: signs up and emits the answer. */
class SignupRequest(private val signup: SignupCoroutine, completion: Continuation<*>?) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = collector.emit(signup())
}
