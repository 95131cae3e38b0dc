// Stand-in for ExoPlayer's MediaSourceEventListener.
package source

interface MediaSourceListener {
    fun onMediaEvent(windowIndex: Int, periodId: MediaPeriodId?, loadData: MediaLoadData?)
}
