package app.cache

import com.elmerio.models.Branch

/** Tells which entries a branch list drops: those without an id, which no one can pick or remove. */
class ListItemFilter : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean = (item as? Branch)?.id == null

    companion object {
        val INSTANCE = ListItemFilter()
    }
}
