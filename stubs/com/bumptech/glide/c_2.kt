// Stand-in for Compose's IntOffset(x, y) (not Glide), not in this build.
package com.bumptech.glide

object c_2 {
    fun b(x: Int, y: Int) = (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)
}
