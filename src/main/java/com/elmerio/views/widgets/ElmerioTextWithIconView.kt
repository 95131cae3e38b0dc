package com.elmerio.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import icons.IconFontType

/** A title with an icon-font glyph before it. */
class ElmerioTextWithIconView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val icon = ElmerioTextView(context).also(::addView)
    private val title = ElmerioTextView(context).also(::addView)
    var iconFontType = IconFontType.REMIX_ICONS
        private set

    fun setIconFontType(type: IconFontType) {
        iconFontType = type
    }

    fun setIcon(glyph: String) {
        icon.text = glyph
    }

    fun setIconColor(color: Int) = icon.setTextColor(color)

    fun setTitleColor(color: Int) = title.setTextColor(color)
}
