package app.di

/**
 * The body SuspendCallContinuation resumes: the call's result is the value the continuation was
 * resumed with.
 */
internal fun executeSuspendCall(request: Any?, isFirst: Boolean, isRetry: Boolean, continuation: SuspendCallContinuation): Any? =
    continuation.rawResult
