package base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The app's custom views; [flags] keeps the callers' call shape. */
open class BaseView(context: Context, attrs: AttributeSet? = null, flags: Int = 0) : FrameLayout(context, attrs)
