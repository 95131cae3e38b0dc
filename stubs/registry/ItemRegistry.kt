// Stand-in for Compose's LazySaveableStateHolder (its private previously composed keys), not in this build.
package registry

class ItemRegistry {
    val activeItems = mutableSetOf<Any?>()
}
