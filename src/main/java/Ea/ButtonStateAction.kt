package Ea

/** Tells a screen its button is loading, or done. */
class ButtonStateAction(val isLoading: Boolean)
