package base

/** The event a screen posts as it starts, before its screen event. */
object DefaultEvent
