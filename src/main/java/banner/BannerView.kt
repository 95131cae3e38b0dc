/*
 * Builds a full-width video cell whose height is set once from the screen width, and starts
 * playback when the cell is tapped.
 */
package banner

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.di.screenSize
import youtube.YouTubePlayerView

/** The home's video, 16:9 across the screen: a tap plays [videoId], then calls [onStartPlaying]. */
class BannerView(context: Context) : FrameLayout(context) {
    var videoId: String? = null
    var onStartPlaying: (() -> Unit)? = null
    private val player = YouTubePlayerView(context)

    init {
        // The height is width * 9 / 16 in integer math, so a 1080 px wide screen gives 607 px.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenSize().width * 9 / 16)
        addView(player)
        // Both fields are read at tap time, so setting them after construction works. A null
        // videoId makes taps do nothing.
        setOnClickListener { videoId?.let { id -> player.play(id) { onStartPlaying?.invoke() } } }
    }
}
