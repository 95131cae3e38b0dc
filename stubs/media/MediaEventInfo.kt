// Stand-in for ExoPlayer's MediaSourceEventListener.EventDispatcher.
package media

import source.MediaPeriodId

class MediaEventInfo(val windowIndex: Int, val mediaPeriodId: MediaPeriodId?)
