/*
 * Continuation that carries executeSuspendCall's locals across suspension; on resume invokeSuspend
 * stores the result, sets label's sign bit and re-enters executeSuspendCall with this
 * continuation. The suppression allows extending the internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendCallContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var pending: Any? = null
    var isFirst: Boolean = false
    var timestamp: Long? = null
    var isRetry: Boolean = false
    var rawResult: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        rawResult = result.value
        label = label or Integer.MIN_VALUE
        return executeSuspendCall(null, false, false, this)
    }

}
