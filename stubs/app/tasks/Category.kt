// A library's task category (unidentified); CodecHelper returns its default
package app.tasks

enum class Category { UNKNOWN }
