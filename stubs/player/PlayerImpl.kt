// Stand-in for ExoPlayer's Player: its current timeline.
package player

class PlayerImpl {
    fun currentTimeline(): Any? = null
}
