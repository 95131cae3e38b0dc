package com.elmerio.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.material.textfield.TextInputLayout

/** A form's e-mail view. */
class EmailView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val inputLayout = TextInputLayout(context).also {
        it.addView(ElmerioEditText(it.context))
        addView(it)
    }
}
