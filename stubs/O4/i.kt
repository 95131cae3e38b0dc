// Stand-in for Coil's coil.size.Size (a width and a height Dimension), not in this build.
package O4

class i(val width: Any, val height: Any) {
    companion object {
        val c = i(b_2.a, b_2.a)
    }
}
