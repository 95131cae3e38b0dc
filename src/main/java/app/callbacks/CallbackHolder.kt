package app.callbacks

/** Holds the callback that an event is handed to. */
class CallbackHolder(val callback: (CallbackEvent) -> Unit)
