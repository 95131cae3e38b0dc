package com.elmerio.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A promotion's title on a ribbon across a corner of a product's image. */
class CornerRibbonView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun set(title: String, isRtl: Boolean, isLeft: Boolean) {
        text = title
        rotation = if (isLeft != isRtl) -45f else 45f
    }
}
