package com.elmerio.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The product filters chosen, handed to [onFiltersApplied] when applied. */
class FiltersView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var filters: Any? = null
    var onFiltersApplied: ((Any?) -> Unit)? = null
}
