// Stand-in for androidx.collection.LongSparseArray, with put's arguments in the order the code passes them.
package collection

class LongSparseMap(capacity: Int?) {
    private val map = HashMap<Long, Any>(capacity ?: 16)

    fun get(key: Long): Any? = map[key]

    fun put(value: Any, key: Long) {
        map[key] = value
    }

    fun remove(key: Long) {
        map.remove(key)
    }
}
