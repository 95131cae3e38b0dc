/*
 * Shows one cart summary line, formatting the price with a currency symbol that is read once from
 * the cart data store.
 */
package com.elmerio.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.repository.DataStoreManager
import com.elmerio.App
import com.elmerio.models.Price
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** A line of the cart's summary: its title and amount, in the stored currency; a discount of nothing is hidden. */
class SummaryRowView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val title = TextView(context).also { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
    private val amount = TextView(context).also(::addView)
    /**
     * runBlocking holds the calling thread on the first setData until the data store emits; the
     * symbol then stays fixed for this view, and is empty when none is stored.
     */
    private val currency by lazy {
        runBlocking { (context.applicationContext as App).component.cartDataStore().dataStore.observeValue(DataStoreManager.currentSymbolKey, "").first() }
    }

    fun setData(price: Price?, title: String?, isDiscount: Boolean = false, showDivider: Boolean = false) {
        this.title.text = title
        amount.text = (if (isDiscount) "- " else "") + price?.formatPrice(currencySymbol = currency).orEmpty()
        // A discount of null or 0.0 hides the row; a discount of 12.5 with "$" shows "- 12.50 $".
        visibility = if (isDiscount && (price?.amount ?: 0.0) == 0.0) GONE else VISIBLE
        setPadding(0, if (showDivider) 16 else 0, 0, 0)
    }
}
