package app.di

/** How a view is sized in its parent: filling it, or at the size given. */
enum class LayoutSize {
    FILL,
    NONE,
}
