// Stand-in for library statics (not Glide): Compose's IntOffset(x, y) and an unidentified image holder from a size (J).
package com.bumptech.glide

import geometry.BitmapHolder

object c_2 {
    fun b(x: Int, y: Int) = (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)

    fun J(size: Int) = BitmapHolder()
}
