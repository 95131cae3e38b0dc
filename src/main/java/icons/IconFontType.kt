package icons

/** The icon font an icon glyph is drawn from. */
enum class IconFontType { REMIX_ICONS }
