// Stand-in for kotlinx.coroutines' CompletedExceptionally (internal).
package coroutines

class FailedState(val cause: Throwable)
