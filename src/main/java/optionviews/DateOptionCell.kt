package optionviews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A product option's cell where the customer picks a date; [onSetDate] gets it with the option's id. */
class DateOptionCell(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var onSetDate: ((String, Long) -> Unit)? = null
}
