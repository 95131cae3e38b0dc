// Stand-in for Compose foundation's text selection Handle.
package textfield

enum class SelectionMode { Cursor, SelectionStart, SelectionEnd }
