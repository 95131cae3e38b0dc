// A library's task level (unidentified); CodecHelper returns its default
package app.tasks

enum class Level { DEFAULT }
