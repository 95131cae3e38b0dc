package app.account

import android.view.View
import app.order.details.MultiTypeAdapter
import com.elmerio.models.Currency

/** A tap on a currency row of the currency picker. */
class CurrencyClickListener(val adapter: MultiTypeAdapter, val currency: Currency, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.extra = currency.code
        adapter.notifyDataSetChanged()
    }
}
