package app.base

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout

/** What Hilt generates for a cell view: [injected] once its fields are filled from [component]. */
abstract class BaseCellLayout(context: Context, val kind: Int) : ConstraintLayout(context) {
    var injected = false

    fun component(): Any = context.applicationContext
}
