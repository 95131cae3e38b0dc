package app.order.details.cells

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.databinding.OrderOptionCellBinding
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.viewmodel.factories.OrderOptionClickListener
import com.elmerio.models.LanguageWords
import com.elmerio.models.OrderProduct
import com.elmerio.models.Price
import helpers.formatPrice

/** An order product's row: its name, its options' text and its price. */
class OrderOptionCell(context: Context) : FrameLayout(context) {
    val binding = OrderOptionCellBinding.inflate(LayoutInflater.from(context), this, false).also { addView(it.root) }
    var languageWords = LanguageWords()
    var optionText = ""
    var onOrderOptionCLick: OrderOptionClickListener? = null
    private var currencySymbol = ""
    private var expandable = false

    fun setCurrencySymbol(symbol: String) {
        currencySymbol = symbol
    }

    fun setName(name: String?) {
        binding.tvName.text = name
    }

    fun appendText(separator: String, value: String) {
        optionText += value + separator
    }

    fun updateExpandableState(expandable: Boolean) {
        this.expandable = expandable
    }

    fun isExpandable() = expandable

    /** The price, hidden when [isFree]. */
    fun setPrice(price: Price?, isFree: Boolean) {
        binding.tvPrice.isVisible = !isFree
        binding.tvPrice.text = price?.amount?.formatPrice(currencySymbol, false)
    }

    fun setValue(text: String) {
        binding.tvOptionValues.text = text
    }

    /** A value that is not text: a chosen value's name (else its value) or the value itself, ended with ", " as appendText ends each. */
    fun formatValue(value: Any?, product: OrderProduct, type: String): String {
        val json = value as? JsonElement ?: Gson().toJsonTree(value)
        val item = (json as? JsonObject)?.let { it["name"] ?: it["value"] } ?: json
        return if (item.isJsonPrimitive) item.asString + ", " else ""
    }
}
