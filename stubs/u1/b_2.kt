// Stand-in for Compose's unit Constraints (max width and height packed in a Long), not in this build.
package u1

class b_2(val a: Long) {
    companion object {
        fun h(value: Long) = (value shr 32).toInt()
        fun g(value: Long) = value.toInt()
        fun d(value: Long) = h(value) != Int.MAX_VALUE
        fun c(value: Long) = g(value) != Int.MAX_VALUE
    }
}
