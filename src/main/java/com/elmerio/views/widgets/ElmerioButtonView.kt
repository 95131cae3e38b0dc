package com.elmerio.views.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** The app's button; while it loads it is dimmed and, when asked, takes no taps. */
class ElmerioButtonView(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    fun setLoading(isLoading: Boolean, disableWhileLoading: Boolean) {
        alpha = if (isLoading) 0.5f else 1f
        if (disableWhileLoading) isEnabled = !isLoading
    }

    fun setButtonEnabled(enabled: Boolean) {
        isEnabled = enabled
    }
}
