package cells

import android.content.Context
import android.widget.TextView
import com.elmerio.models.OrderProduct

/** A reservation's row on an order's details: its name and date. */
class ReservationCell(context: Context) : TextView(context) {
    fun setData(reservation: OrderProduct.Reservation) {
        text = "${reservation.name} ${reservation.date}"
    }
}
