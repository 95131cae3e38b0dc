// A library's task kind (unidentified); CodecHelper returns its default
package app.tasks

enum class Kind { UNKNOWN }
