package app.cache

/** Tells which entries a branch list drops. */
class ListItemFilter : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean = TODO("N-branches: tell which entries the branch list drops")

    companion object {
        val INSTANCE = ListItemFilter()
    }
}
