// A library's task state (unidentified); CodecHelper returns its default
package app.tasks

enum class State { UNKNOWN }
