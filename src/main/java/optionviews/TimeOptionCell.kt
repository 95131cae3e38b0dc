package optionviews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A product option's cell where the customer picks a time; [onSetTime] gets it with the option's id. */
class TimeOptionCell(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var onSetTime: ((String, Long?) -> Unit)? = null
}
