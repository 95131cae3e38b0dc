// Firebase In-App Messaging's Action.Builder (not the app's SearchHistoryRepository)
package x4

class SearchHistoryRepository(val c: Char, val kind: Int) {
    var title: Any? = null
    var button: Any? = null
}
