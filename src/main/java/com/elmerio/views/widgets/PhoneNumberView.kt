package com.elmerio.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A form's mobile number view. */
class PhoneNumberView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val phoneInput = PhoneInput(context).also(::addView)
}
