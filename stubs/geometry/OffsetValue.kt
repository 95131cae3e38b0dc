// Stand-in for Compose's geometry Offset (x and y floats packed in a Long), not in this build.
package geometry

class OffsetValue(val packed: Long) {
    companion object {
        const val Unspecified = 0x7FC000007FC00000L

        fun getX(packed: Long) = Float.fromBits((packed shr 32).toInt())

        fun scale(factor: Float, packed: Long) =
            ((Float.fromBits((packed shr 32).toInt()) * factor).toRawBits().toLong() shl 32) or ((Float.fromBits(packed.toInt()) * factor).toRawBits().toLong() and 0xFFFFFFFFL)
    }
}
