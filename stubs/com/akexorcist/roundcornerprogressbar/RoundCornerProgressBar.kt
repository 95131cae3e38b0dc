// Stands in for RoundCornerProgressBar of com.akexorcist:round-corner-progress-bar (not served): a bar in one colour.
package com.akexorcist.roundcornerprogressbar

import android.content.Context
import android.util.AttributeSet
import android.view.View

class RoundCornerProgressBar(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    fun setProgressColor(color: Int) = setBackgroundColor(color)
}
