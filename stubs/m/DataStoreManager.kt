// A library's entry filter (unidentified; not the app's DataStoreManager)
package m

interface DataStoreManager {
    fun canHandle(entry: Entry): Boolean
}
