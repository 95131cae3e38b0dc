package app.di

import android.util.TypedValue

/** A unit that sizes are given in. */
enum class DimensionUnit(val unit: Int) {
    DP(TypedValue.COMPLEX_UNIT_DIP),
}
