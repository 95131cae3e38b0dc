package com.bumptech.glide

import androidx.core.os.bundleOf

/** App helpers that the build moved into this package. */
object d_2 {
    fun i(vararg pairs: Pair<String, Any?>) = bundleOf(*pairs)

    fun z(size: Int) = size
}
