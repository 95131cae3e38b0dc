package com.elmerio.views.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** An icon-font glyph as text. */
class ElmerioIcons(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
