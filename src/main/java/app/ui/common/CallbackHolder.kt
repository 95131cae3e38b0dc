package app.ui.common

/** Holds the action a click runs. */
class CallbackHolder(val action: (() -> Unit)?)
