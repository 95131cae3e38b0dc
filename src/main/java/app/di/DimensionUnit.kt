package app.di

import android.util.TypedValue

/** A unit of length on screen, with its TypedValue unit. */
enum class DimensionUnit(val unit: Int) { DP(TypedValue.COMPLEX_UNIT_DIP) }
