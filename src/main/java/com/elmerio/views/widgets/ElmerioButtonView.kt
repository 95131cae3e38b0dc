package com.elmerio.views.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** The app's button: it can be made active or inactive, and loading. */
class ElmerioButtonView(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    /** While loading, the button is dimmed, and disabled when [disable]. */
    fun setLoading(isLoading: Boolean, disable: Boolean) {
        alpha = if (isLoading) 0.5f else 1f
        isEnabled = !(isLoading && disable)
    }

    fun setActive(active: Boolean) {
        isEnabled = active
        alpha = if (active) 1f else 0.5f
    }
}
