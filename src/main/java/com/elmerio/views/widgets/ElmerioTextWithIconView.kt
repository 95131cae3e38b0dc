package com.elmerio.views.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import fonts.IconFontType

/** A title with an icon-font glyph. */
class ElmerioTextWithIconView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    var title: String? = null
        @JvmName("title") set(value) {
            field = value
            text = value
        }
    var icon: String? = null
    var iconColor = 0
    private var iconFontType: IconFontType? = null

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setIconFontType(type: IconFontType) {
        iconFontType = type
    }
}
