package com.elmerio.views.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** The app's button; while it loads it is dimmed and, when asked, takes no taps; it can be made active or inactive. */
class ElmerioButtonView(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    fun setLoading(isLoading: Boolean, disableWhileLoading: Boolean) {
        alpha = if (isLoading) 0.5f else 1f
        if (disableWhileLoading) isEnabled = !isLoading
    }

    fun setButtonEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    fun setActive(active: Boolean) {
        isEnabled = active
        alpha = if (active) 1f else 0.5f
    }
}
