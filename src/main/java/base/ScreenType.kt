package base

/** The screens a [ScreenEvent] names. */
enum class ScreenType { MENU, NONE }
