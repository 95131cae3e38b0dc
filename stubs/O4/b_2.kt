// Stand-in for Coil's coil.size.Dimension.Undefined, not in this build.
package O4

class b_2 private constructor() {
    companion object {
        val a = b_2()
    }
}
