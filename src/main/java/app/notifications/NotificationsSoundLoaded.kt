package app.notifications

/** The store's notification sounds, loaded with its schema. */
data class NotificationsSoundLoaded(val sounds: ArrayList<String>)
