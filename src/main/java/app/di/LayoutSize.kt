package app.di

import android.view.ViewGroup

/** A view's width or height rule. */
enum class LayoutSize(val value: Int) {
    FILL(ViewGroup.LayoutParams.MATCH_PARENT),
    WRAP(ViewGroup.LayoutParams.WRAP_CONTENT),
}
