package com.elmerio.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The cart's total bar, whose action button runs [onActionClick]. */
class CartTotalView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var onActionClick: (() -> Unit)? = null
}
