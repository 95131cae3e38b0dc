/*
 * Inflates an order option row and holds its name, chosen values and price texts.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/order_option_cell. */
class OrderOptionCellBinding private constructor(
    override val root: LinearLayout,
    val tvName: TextView,
    val tvOptionValues: TextView,
    val tvPrice: TextView,
) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.order_option_cell, parent, attachToParent))

        /**
         * The root must be a LinearLayout, and each of the three ids must exist. Any mismatch
         * throws when the row is bound.
         */
        fun bind(view: View) = OrderOptionCellBinding(
            view as LinearLayout,
            view.findViewById(R.id.tv_name)!!,
            view.findViewById(R.id.tv_option_values)!!,
            view.findViewById(R.id.tv_price)!!,
        )
    }
}
