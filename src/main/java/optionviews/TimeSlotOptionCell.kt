package optionviews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import app.view.handlers.CallbackDispatcher
import com.elmerio.models.ProductOption

/** A product option's cell where the customer picks a time slot; [onSetTime] gets it with the option's id. */
class TimeSlotOptionCell(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var onSetTime: ((String, Long) -> Unit)? = null

    /** Shows [option]'s slot, or its name; a tap lists its values' slots, the chosen one sent. */
    fun bind(option: ProductOption) = addView(TextView(context).apply {
        text = option.values?.firstOrNull { it.isSelected }?.name ?: option.name
        setOnClickListener {
            val slots = option.values.orEmpty().map { it.name.orEmpty() }.toTypedArray()
            android.app.AlertDialog.Builder(context).setItems(slots) { _, which -> CallbackDispatcher(28, this@TimeSlotOptionCell, option)(slots[which]) }.show()
        }
    })
}
