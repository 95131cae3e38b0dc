// Stand-in for android-youtube-player's YouTubePlayerView, a YouTube player that cannot run here: a black box that starts the video at once.
package youtube

import android.content.Context
import android.graphics.Color
import android.view.View

class YouTubePlayerView(context: Context) : View(context) {
    init {
        setBackgroundColor(Color.BLACK)
    }

    fun play(videoId: String, onPlaying: () -> Unit) = onPlaying()
}
