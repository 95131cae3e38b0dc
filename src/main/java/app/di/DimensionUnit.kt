package app.di

import android.util.TypedValue

/** A unit of a dimension, as TypedValue names it. */
enum class DimensionUnit(val unit: Int) {
    DP(TypedValue.COMPLEX_UNIT_DIP),
}
