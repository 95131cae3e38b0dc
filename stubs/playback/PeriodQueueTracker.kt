// Stand-in for ExoPlayer's DefaultAnalyticsCollector.MediaPeriodQueueTracker (private members).
package playback

import immutable.ImmutableListBase
import playercore.TimelinePeriod
import source.MediaPeriodId

class PeriodQueueTracker {
    var queue: Any? = null
    var playingPeriod: MediaPeriodId? = null
    var readingPeriod: MediaPeriodId? = null
    var currentPeriod: MediaPeriodId? = null
    var period: Any? = null

    fun updateTimeline(timeline: Any?) {}

    companion object {
        /**
         * Always null here, unlike ExoPlayer, which searches the queue.
         */
        fun resolveCurrentPeriod(player: Any?, queue: ImmutableListBase, playing: MediaPeriodId?, period: TimelinePeriod?): MediaPeriodId? = null
    }
}
