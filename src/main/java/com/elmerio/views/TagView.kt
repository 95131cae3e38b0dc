/*
 * Builds a tag from two plain text views added in order, glyph before text; each setter only
 * replaces the text of its own view.
 */
package com.elmerio.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** A small tag: an icon-font glyph and a text. */
class TagView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Added first, so the glyph sits at the start of the row.
     */
    private val icon = TextView(context).also(::addView)
    private val text = TextView(context).also(::addView)

    fun setTagText(value: String) {
        text.text = value
    }

    fun setTagIcon(glyph: String) {
        icon.text = glyph
    }
}
