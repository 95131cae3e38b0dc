// Paging's UiReceiver (retry, refresh)
package L3

interface Retryable {
    fun retry()

    fun run()
}
