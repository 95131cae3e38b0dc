// Stand-in for a library's entry writer (unidentified).
package writers

import session.ConfigSnapshot

class EntryWriter {
    fun write(snapshot: ConfigSnapshot?, entry: Map.Entry<*, *>?) {}
}
