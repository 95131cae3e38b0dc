// Stand-in for ExoPlayer's MediaSourceList: its private event listener.
package player

class ListenerWrapper(val analyticsCollector: Any?)
