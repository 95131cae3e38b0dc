package com.elmerio.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A mobile number field. */
class PhoneInput(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val inputField = ElmerioEditText(context).also { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }

    /** From 7 to 15 digits, after an optional "+". */
    fun isValidNumber() = inputField.text.toString().trim().removePrefix("+").let { it.length in 7..15 && it.all(Char::isDigit) }
}
