package app.cache

/** Tells which entries another branch list drops. */
class ListEntryFilter : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean = TODO("N-branches: tell which entries the other branch list drops")

    companion object {
        val INSTANCE = ListEntryFilter()
    }
}
