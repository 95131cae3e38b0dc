// Stand-in for Coil's coil.size.Dimension.Pixels, not in this build.
package O4

class a_2(val px: Int)
