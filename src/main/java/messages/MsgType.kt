package messages

/** The kind of a message, which sets its look. */
enum class MsgType { DANGER }
