package base

/** Which screen is on show. */
data class ScreenEvent(val type: ScreenType)
