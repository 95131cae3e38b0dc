package com.elmerio.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A quantity stepper. */
class QuantityView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var quantity = 1
}
