package app.cache

import com.elmerio.models.Branch
import java.util.function.Predicate

/** Tells which entries a third branch list drops: those without an id, which no one can pick or remove. */
class RemovalPredicate : Predicate<Any?> {
    override fun test(item: Any?): Boolean = (item as? Branch)?.id == null
}
