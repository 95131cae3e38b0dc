package com.elmerio.views.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** The app's text field. */
class ElmerioEditText(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs)
