/*
 * Builds a vertical column of a product's option rows and keeps their picks, the running total and
 * the matching variant in step. setupOptions must run first: it stores the product, makes one
 * adapter per option and registers each entered-value text view in uploadViews. Picks go through
 * selectOption, and entered values go through setValue, which makes each one its option's single
 * picked value. setValue ends in refreshOptions, which resends the total. selectOption resends the
 * total and then the matching sku, except when it unpicks a checkbox value.
 */
package app.product.options

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponentHolder
import app.di.OptionListUpdater
import app.view.handlers.CallbackDispatcher
import options.ProductOptionViewHolder
import com.google.gson.Gson
import com.elmerio.models.ProductDetails
import com.elmerio.models.ImageModel
import com.elmerio.models.ProductOption
import java.io.File
import java.util.Locale

/** The view of a product's options, telling [onValueSelected] which values are picked. */
class OptionSelectionHost(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var onValueSelected: ((Long?, List<ProductOption.OptionValue>?) -> Unit)? = null
    var options: List<ProductOption> = emptyList()
    val selectedValues = ArrayList<ProductOption.OptionValue>()
    /**
     * One adapter per option, in option order, even for types that show no list; refreshOptions
     * notifies them all.
     */
    val adapters = ArrayList<OptionValueAdapter>()
    var product: ProductDetails? = null
    private var quantity = 1
    private var maxQuantity: Int? = null
    private val uploads = HashMap<Long, Int>()

    private val currency get() = (context.applicationContext as AppComponentHolder).appComponent.dualStoreHolder().getCurrency().symbol.orEmpty()

    /** The options with a picked value, each holding only its picked values. */
    fun getSelectedOptionsList(): List<ProductOption> =
        options.mapNotNull { option -> option.values?.filter { it.isSelected }?.takeIf { it.isNotEmpty() }?.let { option.copy(values = ArrayList(it)) } }

    fun restoreOption(optionId: Long) {
        // Nothing changes if no product is set or its cached selections hold no option with this
        // id.
        val cached = product?.cachedSelectedOptions?.firstOrNull { it.id == optionId } ?: return
        // A value stays picked only if the cached option has a value with the same id; a cached
        // option with null values unpicks all of them.
        options.firstOrNull { it.id == optionId }?.values?.forEach { value -> value.isSelected = cached.values?.any { it.id == value.id } == true }
        refreshOptions()
    }

    /**
     * With a null address the coordinates are joined with ", ", so [52.5, 13.4] gives "52.5,
     * 13.4".
     */
    fun setLocationOption(latLng: DoubleArray, address: String?, optionId: Long?) = setValue(optionId, address ?: latLng.joinToString())

    fun setFileOption(file: File?, image: ImageModel?, optionId: Long) = setValue(optionId, file?.path)

    fun setFile(file: File?, image: ImageModel?, optionId: Long) = setFileOption(file, image, optionId)

    fun setImageOption(image: ImageModel, optionId: Long) = setFileOption(null, image, optionId)

    fun setNumberOption(value: Int, optionId: Long) = setValue(optionId, value.toString())

    fun setColorOption(colorHex: String, optionId: Long?) = setValue(optionId, colorHex)

    /** An entered option's value: [text] as its one picked value. */
    private fun setValue(optionId: Long?, text: String?) {
        // Replaces any existing values with one new picked value, so earlier picks of this option
        // are dropped; an unknown id changes no option.
        options.firstOrNull { it.id == optionId }?.values = arrayListOf(ProductOption.OptionValue(name = text, isSelected = true))
        uploadViews[optionId]?.text = text
        refreshOptions()
    }

    var onUploadImageClick: ((Any?) -> Unit)? = null
    /**
     * sendTotal invokes it only when it is a three-argument function, passing the formatted total
     * and two empty strings.
     */
    var onTotalCostChange: kotlin.jvm.internal.Lambda<*>? = null
    var onUploadFileClick: ((Any?) -> Unit)? = null
    var onSetLocationClick: options.ColorCallback? = null
    var onSelectColorClick: ((Any?) -> Unit)? = null

    /** Gets the chosen variant's stock, id and most quantity. */
    var onVariantChange: ((Any?, Any?, Any?) -> Any)? = null
    /**
     * Maps an option id to the text view showing that option's value; setupOptions fills it, and
     * setValue and updateQuantity write to it.
     */
    private val uploadViews = HashMap<Long?, TextView>()

    /** Shows each of the product's options by name, a radio or checkbox option with its values. */
    fun setupOptions(product: ProductDetails, fromCart: Boolean, showPrices: Boolean, showQuantity: Boolean) {
        this.product = product
        options = product.options
        // Clearing first lets setupOptions run again for a new product without duplicate adapters,
        // picks or views.
        selectedValues.clear()
        adapters.clear()
        removeAllViews()
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            options.forEach { option ->
                addView(TextView(context).apply { text = option.name })
                val adapter = OptionValueAdapter().apply {
                    callback = if (option.type == "radio") OptionSelectRefreshLambda(this@OptionSelectionHost) else OptionSelectLambda(this@OptionSelectionHost)
                    // Null values become an empty list; the currency symbol is passed only when
                    // showPrices is set, otherwise an empty string.
                    updateOptions(option.values ?: arrayListOf(), false, option.type == "radio", if (showPrices) currency else "")
                }
                adapters.add(adapter)
                option.values?.filter { it.isSelected }?.let(selectedValues::addAll)
                // An upload option picks a file of its values' types, a file option any file, a color option a colour.
                if (option.type == "upload" || option.type == "file" || option.type == "color") addView(TextView(context).apply {
                    // The row shows the picked value's name, or the language's uploader "upload"
                    // word before anything is picked.
                    text = option.values?.firstOrNull { it.isSelected }?.name ?: (context.applicationContext as AppComponentHolder).appComponent.languageWords().common.uploader["upload"]
                    uploadViews[option.id] = this
                    setOnClickListener {
                        when (option.type) {
                            "upload" -> CallbackDispatcher(23, this@OptionSelectionHost, option)(option.id)
                            "color" -> onSelectColorClick?.invoke(option)
                            else -> onUploadFileClick?.invoke(option.id)
                        }
                    }
                })
                // A date, time or time slot option's cell shows its value once picked.
                when (option.type) {
                    "date" -> optionviews.DateOptionCell(context).apply { onSetDate = { date, id -> setValue(id, date) }; bind(option) }
                    "time" -> optionviews.TimeOptionCell(context).apply { onSetTime = { time, id -> setValue(id, time) }; bind(option) }
                    "time_slot" -> optionviews.TimeSlotOptionCell(context).apply { onSetTime = { slot, id -> setValue(id, slot) }; bind(option) }
                    // A select option's row opens its values' sheet (ClickHandler 3).
                    "select" -> databinding.OptionTextBinding.inflate(android.view.LayoutInflater.from(context)).apply {
                        tvValue.text = option.values?.firstOrNull { it.isSelected }?.name ?: (context.applicationContext as AppComponentHolder).appComponent.languageWords().common.elements["select"]
                        root.setOnClickListener(app.productdetails2.ClickHandler(option, ProductOptionViewHolder(this), (context.applicationContext as AppComponentHolder).appComponent.languageWords(), 3))
                    }.root
                    else -> null
                }?.let { cell -> addView(cell); uploadViews[option.id] = cell.getChildAt(0) as TextView }
                if (option.type == "radio" || option.type == "checkbox") addView(RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter })
            }
        })
    }

    /** Picks [value] (a picked checkbox value is dropped) and sends the new total; [refresh] redraws every option. */
    fun selectOption(value: ProductOption.OptionValue, refresh: Boolean) {
        // Finds the option holding this value by equality; when none does the index is -1, which
        // getOrNull turns into a non-checkbox case.
        val index = options.indexOfFirst { it.values?.contains(value) == true }
        // An already picked checkbox value goes to OptionRemoveLambda and nothing below runs, so
        // no total or variant is sent here.
        if (value.isSelected && options.getOrNull(index)?.type == "checkbox") return OptionRemoveLambda(this).invoke(value, value)
        OptionListUpdater.updateSelection(index, this, value, options, selectedValues, true)
        if (refresh) refreshOptions() else sendTotal()
        sendVariant()
    }

    /** The variant (sku) whose values are all picked, to [onVariantChange]. */
    private fun sendVariant() {
        // Values without an id are left out; a sku matches when all its value ids are picked, so
        // picked [4, 7, 9] matches a sku with [4, 7] but not one with [4, 8].
        val picked = selectedValues.mapNotNull { it.id }
        // Each sku becomes a Gson JSON tree so its fields are read by name; a field that is
        // missing reaches the callback as null.
        val sku = product?.skus.orEmpty().map { Gson().toJsonTree(it).asJsonObject }
            .firstOrNull { sku -> sku["values"]?.asJsonArray?.map { it.asLong }?.let(picked::containsAll) == true } ?: return
        onVariantChange?.invoke(sku["inStock"]?.asBoolean, sku["id"]?.asLong, sku["quantity"]?.asInt)
    }

    /** Redraws the values and sends the total (the price and the picked values' prices, times the quantity) to [onTotalCostChange]. */
    fun refreshOptions() {
        adapters.forEach { it.notifyDataSetChanged() }
        sendTotal()
    }

    private fun sendTotal() {
        // Price 10.0, picked values priced 2.5 and 1.0 and quantity 2 give 27.00; a missing price
        // counts as 0.
        val unit = (product?.price?.amount ?: 0.0) + options.sumOf { option -> option.values.orEmpty().filter { it.isSelected }.sumOf { it.price?.amount ?: 0.0 } }
        val total = String.format(Locale.US, "%.2f %s", unit * quantity, currency)
        @Suppress("UNCHECKED_CAST")
        (onTotalCostChange as? (Any?, Any?, Any?) -> Any?)?.invoke(total, "", "")
    }

    fun getQuantity() = quantity

    fun setProductQuantity(quantity: Int) {
        this.quantity = quantity
        refreshOptions()
    }

    /** At most [max] items (none: no limit). */
    fun setMaxQuantity(max: Int?) {
        maxQuantity = max
        // A quantity above the limit drops to it but never below 1: quantity 5 with max 3 gives 3,
        // and with max 0 gives 1.
        if (max != null && quantity > max) setProductQuantity(max.coerceAtLeast(1))
    }

    /** An upload's [progress] in percent for the option [optionId]. */
    fun updateQuantity(progress: Int, optionId: Long) {
        uploads[optionId] = progress
        // post runs the text change on the view's UI thread, so progress can be reported from
        // other threads; 40 shows "40%".
        post { uploadViews[optionId]?.text = "$progress%" }
    }
}
