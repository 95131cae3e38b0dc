/*
 * Lays out a glyph view and a title view side by side and exposes their text and the glyph's
 * colour as properties. The setters with JVM names only forward to those properties. iconFontType
 * is only stored here and is not applied to either view.
 */
package com.elmerio.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import icons.IconFontType

/** A title with an icon-font glyph before it. */
class ElmerioTextWithIconView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Added before titleView, so the glyph comes first in the row.
     */
    private val iconView = ElmerioTextView(context).also(::addView)
    private val titleView = ElmerioTextView(context).also(::addView)
    var iconFontType = IconFontType.REMIX_ICONS
    var title: CharSequence?
        get() = titleView.text
        set(value) { titleView.text = value }
    var icon: CharSequence?
        get() = iconView.text
        set(value) { iconView.text = value }
    /**
     * Remembers the last colour given and applies it to the glyph only; the title's colour is set
     * through setTitleColor.
     */
    var iconColor = 0
        set(value) {
            field = value
            iconView.setTextColor(value)
        }

    @JvmName("title")
    fun setTitle(title: String?) {
        this.title = title
    }

    /**
     * Has the same JVM signature as the setter the iconFontType property generates, so it needs
     * its own JVM name to compile.
     */
    @JvmName("iconFontType")
    fun setIconFontType(type: IconFontType) {
        iconFontType = type
    }

    @JvmName("icon")
    fun setIcon(glyph: String) {
        icon = glyph
    }

    /**
     * Same clash as above, this time with the iconColor property's setter.
     */
    @JvmName("iconColor")
    fun setIconColor(color: Int) {
        iconColor = color
    }

    fun setTitleColor(color: Int) = titleView.setTextColor(color)

    /**
     * Assigns the CharSequence unchanged, so spans in the text reach the title.
     */
    fun setSpannableTitle(text: CharSequence) {
        title = text
    }
}
