package app.cache

import java.util.function.Predicate

/** Tells which entries a third branch list drops. */
class RemovalPredicate : Predicate<Any?> {
    override fun test(item: Any?): Boolean = TODO("N-branches: tell which entries the third branch list drops")
}
