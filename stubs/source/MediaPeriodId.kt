// Stand-in for ExoPlayer's MediaSource.MediaPeriodId.
package source

class MediaPeriodId
