// Stand-in for ExoPlayer's DefaultAnalyticsCollector: its private player and period tracker, and a media event.
package analytics

import playback.PeriodQueueTracker
import source.MediaLoadData
import source.MediaPeriodId

class AnalyticsCollector(val player: Any?, val periodTracker: PeriodQueueTracker) {
    fun onMediaEvent(windowIndex: Int?, periodId: MediaPeriodId?, loadData: MediaLoadData?) {}
}
