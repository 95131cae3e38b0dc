/*
 * Builds a row with a minus button, a count label and a plus button. Setting quantity updates the
 * label and enables each button only where a step stays within 1..maxQuantity. Taps go through
 * change, which drops out-of-range values and only then calls onChangeQuantity, so assigning
 * quantity from code never calls it.
 */
package com.elmerio.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.elmerio.R

/** A quantity stepper from 1 to [maxQuantity]; a change the customer makes goes to [onChangeQuantity]. */
class QuantityView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val minus = Button(context).apply { id = R.id.quantityMinus; text = "-"; minWidth = 0; minimumWidth = 0 }
    private val count = TextView(context).apply { setPadding(24, 0, 24, 0) }
    private val plus = Button(context).apply { id = R.id.quantityPlus; text = "+"; minWidth = 0; minimumWidth = 0 }
    /**
     * Changing this does not refresh the buttons until quantity is next assigned.
     */
    var maxQuantity = 999
    /**
     * The initial value skips the setter, so the label stays blank and both buttons stay enabled
     * until quantity is first assigned.
     */
    var quantity = 1
        set(value) {
            field = value
            count.text = value.toString()
            minus.isEnabled = value > 1
            plus.isEnabled = value < maxQuantity
        }
    var onChangeQuantity: ((Int) -> Unit)? = null

    init {
        gravity = android.view.Gravity.CENTER_VERTICAL
        listOf(minus, count, plus).forEach(::addView)
        minus.setOnClickListener { change(quantity - 1) }
        plus.setOnClickListener { change(quantity + 1) }
    }

    private fun change(value: Int) {
        // Example: at quantity 1, a minus tap asks for 0 and returns here unchanged.
        if (value !in 1..maxQuantity) return
        quantity = value
        onChangeQuantity?.invoke(value)
    }

    /** The last one in stock: no more can be added. */
    fun setLastAvailable(last: Boolean) {
        // Only plus changes. The next assignment to quantity sets it again from maxQuantity alone,
        // which drops this limit.
        plus.isEnabled = !last && quantity < maxQuantity
    }
}
