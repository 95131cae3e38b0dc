package com.elmerio.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A delivery date and time field; [date] is empty until one is chosen. */
class DeliveryDateView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var date = ""
}
