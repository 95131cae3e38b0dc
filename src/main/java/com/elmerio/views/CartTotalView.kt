package com.elmerio.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.callbacks.ClickDispatcher
import bindings.SoldOutAlertBinding
import com.elmerio.R
import com.elmerio.models.ProductDetails

/** The cart's total bar: the total to pay, and the action button, which runs [onActionClick]. */
class CartTotalView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var onActionClick: (() -> Unit)? = null
    /** The out-of-stock alert, shown when the chosen variant is out of stock and can be asked for. */
    val binding = SoldOutAlertBinding.inflate(LayoutInflater.from(context), this, true).also { it.tvAlertOutOfStock.visibility = GONE }
    private val total = TextView(context).also { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
    private val action = Button(context).apply { id = R.id.cartTotalAction }.also(::addView)

    init {
        gravity = android.view.Gravity.CENTER_VERTICAL
        setPadding(24, 8, 24, 8)
        action.setOnClickListener(ClickDispatcher(this, 5))
    }

    /** The chosen variant of [product] in stock or not: out of stock, no action, and the alert when it can be asked for. */
    fun updateTotal(product: ProductDetails, inStock: Boolean) {
        action.isEnabled = inStock
        binding.tvAlertOutOfStock.visibility = if (!inStock && product.features?.availabilityNotify != null) VISIBLE else GONE
    }

    fun setData(totalText: String?, actionText: String?) {
        total.text = totalText
        action.text = actionText
    }
}
