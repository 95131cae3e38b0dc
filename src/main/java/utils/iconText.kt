package utils

/** The icon-font glyph of this code point. */
fun Int.iconText() = String(Character.toChars(this))
