// A library's task description (unidentified); CodecHelper returns its defaults
package app.tasks

interface Task {
    fun getLevel(): Level

    fun getState(): State

    fun getCategory(): Category

    fun getTimestamp(): Long

    fun getKind(): Kind
}
