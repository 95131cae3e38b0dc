package app.di

import android.view.ViewGroup

/** A view's width or height rule: filling its parent, wrapping its content, or at the size given. */
enum class LayoutSize(val value: Int) {
    FILL(ViewGroup.LayoutParams.MATCH_PARENT),
    WRAP(ViewGroup.LayoutParams.WRAP_CONTENT),
    NONE(0),
}
