// Stand-in for Compose's geometry Size (width and height packed in a Long), not in this build.
package K0

class f_2(val a: Long) {
    companion object {
        val c = 0x7FC000007FC00000L
        fun e(packed: Long) = Float.fromBits((packed shr 32).toInt())
        fun c(packed: Long) = Float.fromBits(packed.toInt())
    }
}
