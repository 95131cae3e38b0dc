// A library's data-change callback (unidentified)
package i5

import m.Entry

interface DataChangeListener {
    fun onDataChanged(entry: Entry, force: Boolean)
}
