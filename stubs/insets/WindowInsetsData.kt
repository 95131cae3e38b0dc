// Stand-in for AndroidX core's WindowInsetsCompat (system window insets).
package insets

class WindowInsetsData(private val left: Int, private val top: Int, private val right: Int) {
    fun left() = left

    fun top() = top

    fun right() = right
}
