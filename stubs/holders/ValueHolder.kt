// Stand-in for ExoPlayer's MediaSourceList.ForwardingEventListener: its outer list.
package holders

class ValueHolder(val value: Any?)
