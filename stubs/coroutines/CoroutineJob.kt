// Stand-in for kotlinx.coroutines' JobSupport and its state (internal), as a Deferred's completion reads it.
package coroutines

interface CoroutineJob {
    fun currentState(): Any?
}
