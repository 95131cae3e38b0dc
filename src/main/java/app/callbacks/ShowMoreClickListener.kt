package app.callbacks

import android.view.View
import app.order.details.cells.OrderOptionCell
import com.elmerio.models.OrderProduct

/** A tap on a shortened text to show all of it. */
class ShowMoreClickListener(val cell: OrderOptionCell, val product: OrderProduct, val text: String, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        cell.binding.tvOptionValues.maxLines = Int.MAX_VALUE
        cell.setValue(text)
    }
}
