package com.elmerio.views.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The app's text view. */
class ElmerioTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
