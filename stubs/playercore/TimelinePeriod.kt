// Stand-in for ExoPlayer's Timeline.Period.
package playercore

class TimelinePeriod
