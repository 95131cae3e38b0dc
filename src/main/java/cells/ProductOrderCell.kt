/*
 * Shows an ordered product as a vertical list of text rows: a summary line, one line for each
 * option, a details row and one download row for each file. The callbacks are set through the
 * setters, and bind reads them when it builds the rows. So a callback has to be set before bind to
 * reach the rows it creates.
 */
package cells

import android.content.Context
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.elmerio.App
import com.elmerio.models.Price
import com.elmerio.models.Product
import com.elmerio.models.OrderProduct
import handlers.ClickHandler

/** An ordered product's row on an order's details, with its file, copy, location, details and image buttons. */
class ProductOrderCell(context: Context) : FrameLayout(context) {
    private var onDownloadFileClicked: ProductClickCallback? = null
    private var onCopyToClipboardClicked: ProductClickCallback? = null
    private var onLocationClicked: ClickHandler? = null
    private var onShowDetailsClicked: ProductClickCallback? = null
    private var onProductImageClicked: ProductClickCallback? = null

    fun setOnDownloadFileClicked(callback: ProductClickCallback?) { onDownloadFileClicked = callback }

    fun setOnCopyToClipboardClicked(callback: ProductClickCallback?) { onCopyToClipboardClicked = callback }

    fun setOnLocationClicked(callback: ClickHandler?) { onLocationClicked = callback }

    fun setOnShowDetailsClicked(callback: ProductClickCallback?) { onShowDetailsClicked = callback }

    fun setOnProductImageClicked(callback: ProductClickCallback?) { onProductImageClicked = callback }

    /**
     * Rebuilds the whole row on every call, so binding it again replaces the old rows instead of
     * adding to them.
     */
    fun bind(product: OrderProduct, currency: String) {
        // Assumes the application context is App; the order words come from its component.
        val words = (context.applicationContext as App).component.languageWords().pages.orders
        // When the order holds no full product, a Product is built from the id and name, and every
        // callback gets that one object.
        val item = product.product ?: Product(product.id, product.name)
        val box = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Adds one TextView. It is clickable only when a callback is given, and a click passes
        // item.
        fun line(text: String?, callback: ProductClickCallback? = null) = box.addView(TextView(context).apply {
            this.text = text
            callback?.let { setOnClickListener { _ -> it(item) } }
        })
        removeAllViews()
        addView(box)
        // A null quantity shows as 1. Example: name Tea with no quantity gives "Tea x1" followed
        // by the formatted price.
        line("${product.name} x${product.quantity ?: 1} ${Price(product.price).formatPrice(currency)}")
        product.options?.forEach { line("${it.type}: ${it.value}") }
        // The details row appears only when there is at least one option.
        if (!product.options.isNullOrEmpty()) line(words["details"], onShowDetailsClicked)
        // Every download row calls the same callback with the product, not with the file.
        product.files?.forEach { _ -> line(words["download"], onDownloadFileClicked) }
    }
}
