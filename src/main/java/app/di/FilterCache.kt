package app.di

/** The product filters chosen for the list being browsed. */
object FilterCache {
    var filters: LinkedHashMap<String, Any> = LinkedHashMap()
}
