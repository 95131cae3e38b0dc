package app.home

/** The cells of the square photos: a photo with a label bar, or a round photo over its title. */
enum class SquareViewType { ITEM_SQUARE, ITEM_TITLE }
