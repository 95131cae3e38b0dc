package cells

import android.content.Context
import android.widget.FrameLayout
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

    fun bind(product: OrderProduct, currency: String): Unit =
        TODO("R-orders: show the ordered product, its options and price in the currency, its buttons calling the callbacks")
}
