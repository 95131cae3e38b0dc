// Stand-in for Compose UI util's packFloats.
package math

object FloatMath {
    fun pack(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}
