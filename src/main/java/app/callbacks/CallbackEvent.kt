package app.callbacks

/** An event handed to a [CallbackHolder]'s callback. */
interface CallbackEvent
