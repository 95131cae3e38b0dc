package icons

/** An icon font whose glyphs a view shows as icons. */
enum class IconFontType { REMIX_ICONS }
