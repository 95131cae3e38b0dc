package com.elmerio.views.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import app.di.ViewUtils

/** One of a screen's tabs: the active one is drawn in the store's colour; both take taps. */
class ElmerioTabView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun setActive(active: Boolean) {
        isSelected = active
        setTextColor(if (active) ViewUtils.primaryColor() else Color.GRAY)
    }
}

/** A scrolling container that goes back to its top. */
class ResettableScrollView(context: Context, attrs: AttributeSet? = null) : NestedScrollView(context, attrs) {
    fun reset() = scrollTo(0, 0)
}
