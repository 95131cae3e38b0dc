package app.repository

/** How product lists are laid out, as stored by name. */
enum class LayoutType { Vertical, Grid }
