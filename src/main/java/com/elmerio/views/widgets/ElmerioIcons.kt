package com.elmerio.views.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import icons.IconFontType

/** The app's icon view: a glyph of the icon font. */
class ElmerioIcons(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    var iconFontType = IconFontType.REMIX_ICONS
}
