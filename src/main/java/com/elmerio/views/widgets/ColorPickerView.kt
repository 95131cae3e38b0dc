package com.elmerio.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A colour picker, showing the colour picked. */
class ColorPickerView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    fun setInitialColor(color: Int) = setBackgroundColor(color)
}
