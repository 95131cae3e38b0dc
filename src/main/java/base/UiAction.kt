package base

/** An action a screen's view model sends to its screen. */
interface UiAction
