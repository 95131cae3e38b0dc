package optionviews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import app.view.handlers.CallbackDispatcher
import com.elmerio.models.ProductOption

/** A product option's cell where the customer picks a time; [onSetTime] gets it with the option's id. */
class TimeOptionCell(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var onSetTime: ((String, Long?) -> Unit)? = null

    /** Shows [option]'s time, or its name; a tap picks a time, sent as HH:mm. */
    fun bind(option: ProductOption) = addView(TextView(context).apply {
        text = option.values?.firstOrNull { it.isSelected }?.name ?: option.name
        setOnClickListener {
            android.app.TimePickerDialog(context, { _, hour, minute -> CallbackDispatcher(27, this@TimeOptionCell, option)(String.format(java.util.Locale.US, "%02d:%02d", hour, minute)) }, 12, 0, true).show()
        }
    })
}
