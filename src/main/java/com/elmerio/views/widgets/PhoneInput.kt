/*
 * Holds one edit text that fills the row and checks its text against Android's phone-number
 * pattern, treating missing text as empty.
 */
package com.elmerio.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.Patterns
import android.widget.LinearLayout

/** A mobile number field. */
class PhoneInput(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * A width of 0 with weight 1 gives the field all of the row's free width.
     */
    val inputField = ElmerioEditText(context).also { it.id = com.elmerio.R.id.inputField; addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }

    fun isValidNumber() = Patterns.PHONE.matcher(inputField.text ?: "").matches()
}
