package optionviews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import app.view.handlers.CallbackDispatcher
import com.elmerio.models.ProductOption

/** A product option's cell where the customer picks a date; [onSetDate] gets it with the option's id. */
class DateOptionCell(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var onSetDate: ((String, Long) -> Unit)? = null

    /** Shows [option]'s date, or its name; a tap picks a date, sent as yyyy-MM-dd. */
    fun bind(option: ProductOption) = addView(TextView(context).apply {
        text = option.values?.firstOrNull { it.isSelected }?.name ?: option.name
        setOnClickListener {
            val today = java.util.Calendar.getInstance()
            android.app.DatePickerDialog(context, { _, year, month, day -> CallbackDispatcher(26, this@DateOptionCell, option)(String.format(java.util.Locale.US, "%04d-%02d-%02d", year, month + 1, day)) },
                today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH), today.get(java.util.Calendar.DAY_OF_MONTH)).show()
        }
    })
}
