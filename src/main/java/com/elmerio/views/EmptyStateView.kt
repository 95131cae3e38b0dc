package com.elmerio.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The picture a list shows while it is empty. */
class EmptyStateView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    fun setImageDrawable(resId: Int) = setImageResource(resId)
}
