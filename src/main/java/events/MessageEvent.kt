package events

/** Tells a screen to show the backend's message. */
data class MessageEvent(val message: String?)
