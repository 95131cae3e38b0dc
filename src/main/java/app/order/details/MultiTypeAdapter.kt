/*
 * Drives one RecyclerView in one of four modes chosen by the constructor's viewType, and every
 * override branches on that mode before looking at the position. Product-option mode fills
 * OrderOptionCell views from OrderProduct items, using extra as the currency symbol and
 * combinedItems as the click listener. Rating and currency modes bind OrderRating or Currency rows
 * through their own view holders. Recycler-item mode shows header and body RecyclerItems merged by
 * setItems, and each item picks its own layout and binds itself.
 */
package app.order.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.account.CurrencyClickListener
import app.account.CurrencyViewHolder
import app.adapters.ItemViewHolder
import app.adapters.RecyclerItem
import app.callbacks.ShowMoreClickListener
import app.databinding.CurrencyItemBinding
import app.databinding.OrderRatingLayoutBinding
import app.order.details.cells.OrderOptionCell
import app.viewmodel.factories.OrderOptionClickListener
import com.google.android.material.color.MaterialColors
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.elmerio.R
import com.elmerio.models.Currency
import com.elmerio.models.OrderProduct
import com.elmerio.models.OrderRating

/**
 * The mode is fixed for the adapter's life; a value other than the four constants acts like
 * product-option mode in init and getItemCount, but like currency mode when rows are created and
 * bound.
 */
class MultiTypeAdapter(val viewType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // What these fields hold depends on the viewer type.
    var combinedItems: Any? = null
    /**
     * Left uninitialised in recycler-item mode until setItems runs; every other mode starts with
     * an empty list.
     */
    lateinit var items: ArrayList<Any>
    var extra: Any? = null
    /**
     * Product-option mode (0) falls to the else branch, which also sets extra to an empty string
     * so the currency-symbol cast in onBindViewHolder succeeds before any symbol is assigned.
     */
    init {
        when (viewType) {
            RECYCLER_ITEMS_VIEWER_TYPE->{
            }
            CURRENCIES_VIEWER_TYPE->{
                items = arrayListOf()
            }
            ORDER_RATING_VIEWER_TYPE->{
                items = arrayListOf()
            }
            else->{
                items = arrayListOf()
                extra = ""
            }
        }
    }
    /**
     * Puts header rows before body rows, e.g. 2 headers and 3 items give 5 positions with the body
     * at 2 to 4; extra keeps the headers and items the body. Recycler-item mode needs this call
     * before the adapter is queried, because its count, ids and types cast combinedItems to a
     * list.
     */
    fun setItems(header: List<Any>, items: ArrayList<Any>) {
        combinedItems = arrayListOf<Any>().apply {
            addAll(header)
            addAll(items)
        }
        extra = header
        this.items = items
    }
    override fun getItemCount(): Int {
        return when (viewType){
            PRODUCT_OPTIONS_VIEWER_TYPE->{
                items.size
            }
            CURRENCIES_VIEWER_TYPE->{
                items.size
            }
            ORDER_RATING_VIEWER_TYPE->{
                items.size
            }
            // Counts headers plus body; the cast fails while combinedItems is still null.
            RECYCLER_ITEMS_VIEWER_TYPE->{
                (combinedItems as ArrayList<*>).size
            }
            else ->{
                items.size
            }
        }

    }

    /**
     * Option and rating rows take the hash of their id, recycler items supply their own itemId,
     * and currency rows keep the default.
     */
    override fun getItemId(position: Int): Long {
        return when (viewType) {
            PRODUCT_OPTIONS_VIEWER_TYPE->{
                (items[position] as OrderProduct).id.hashCode().toLong()
            }
            CURRENCIES_VIEWER_TYPE->{
                super.getItemId(position)
            }
            ORDER_RATING_VIEWER_TYPE->{
                (items[position] as OrderRating).id.hashCode().toLong()
            }
            RECYCLER_ITEMS_VIEWER_TYPE -> {
                (combinedItems as ArrayList<*>)[position].let {
                    it as RecyclerItem
                    it.itemId
                }
            }
            else -> {
                super.getItemId(position)
            }
        }
    }
    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            CURRENCIES_VIEWER_TYPE-> {
                super.getItemViewType(position)
            }
            ORDER_RATING_VIEWER_TYPE->{
                super.getItemViewType(position)
            }
            PRODUCT_OPTIONS_VIEWER_TYPE->{
                super.getItemViewType(position)
            }
            // A RecyclerItem's viewType doubles as the layout resource that onCreateViewHolder
            // inflates for it; every other mode uses one default view type.
            RECYCLER_ITEMS_VIEWER_TYPE -> {
                (combinedItems as ArrayList<*>)[position].let {
                    it as RecyclerItem
                    it.viewType
                }
            }
            else -> {
                super.getItemViewType(position)
            }
        }
    }

    /**
     * Branches on the adapter mode in this.viewType; the viewType parameter is read only in
     * recycler-item mode, as a layout id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            ORDER_RATING_VIEWER_TYPE->{
                val binding = OrderRatingLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                OrderRatingViewHolder(this, binding)
            }
            PRODUCT_OPTIONS_VIEWER_TYPE->{
                ItemViewHolder(OrderOptionCell(parent.context))

            }
            RECYCLER_ITEMS_VIEWER_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                ItemViewHolder(view)
            }
            else->{
                val binding = CurrencyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CurrencyViewHolder(this, binding)

            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (viewType) {
            ORDER_RATING_VIEWER_TYPE->{
                holder as OrderRatingViewHolder
                holder.bind(items[position] as OrderRating)
            }
            PRODUCT_OPTIONS_VIEWER_TYPE->{
                val view = holder.itemView
                view as OrderOptionCell
                val orderProduct = items[position] as OrderProduct
                // Here extra holds the currency symbol; a non-String value fails this cast.
                view.setCurrencySymbol(extra as String)
                view.setName( orderProduct.name)
                var optionType = ""
                val options = orderProduct.options
                // The first option's type, or an empty string, is applied to every non-string
                // value below.
                if (options != null && options.isNotEmpty()) {
                    optionType = options[0].type.orEmpty()
                }
                orderProduct.options?.map { it.value }?.forEach {
                    if (it is String) {
                        when {
                            // Date strings are reformatted and appended without making the cell
                            // expandable; non-numeric text makes it expandable, numeric text does
                            // not.
                            it.isDateFormat("yyyy-MM-dd") -> {
                                val date = it.format()
                                view.appendText(", ", date)
                                view.updateExpandableState(false)
                            }
                            it.toDoubleOrNull() == null -> {
                                // String
                                view.updateExpandableState(true)
                                view.appendText(", ", value = it)
                            }
                            else -> {
                                view.updateExpandableState(false)
                                view.appendText(", ", value = it)
                            }
                        }
                        // Runs once per string value; the second argument is true only when the
                        // product's price amount is exactly 0.0.
                        view.setPrice(orderProduct.product?.price, orderProduct.product?.price?.amount == 0.0)
                    } else {
                        // Other values become a JSON tree so an array adds one formatted entry per
                        // element; any non-string value marks the cell expandable.
                        val value = Gson().toJsonTree(it)
                        if (value is JsonArray){
                            value.forEach { y->
                                view.optionText = view.optionText + view.formatValue(y, orderProduct, optionType)
                            }
                        }else{
                            view.optionText = view.optionText + view.formatValue(it, orderProduct, optionType)
                        }
                        view.updateExpandableState(true)
                    }
                }
                // Trims the last two characters, e.g. "Red, XL, " becomes "Red, XL"; text shorter
                // than two characters becomes empty.
                val text = view.optionText.dropLast(2)
                view.setValue(text)
                // Only expandable cells get the show-more treatment, built over the trimmed text.
                if (view.isExpandable()) view.binding.tvOptionValues.createExpandableTextView(
                    view.context,
                    text,
                    view.languageWords,
                    ShowMoreClickListener(view, orderProduct, text, 1)
                )
                // In this mode combinedItems holds the option click listener, and null is allowed.
                view.onOrderOptionCLick = combinedItems as OrderOptionClickListener?
                return
            }
            // Each RecyclerItem binds its own data to the row inflated from its layout.
            RECYCLER_ITEMS_VIEWER_TYPE -> {
                (combinedItems as ArrayList<*>)[position].let {
                    it as RecyclerItem
                    it.bind(holder.itemView)
                }
            }
            else->{
                // Currency mode and any unknown adapter mode land here.
                holder as CurrencyViewHolder
                val currency = items[position] as Currency
                val binding = holder.binding
                binding.tvOptionName.text = currency.name.toString()
                // In this mode extra holds the selected currency code, and the matching row is
                // tinted with the primary colour; the others take the theme's text colour.
                if (currency.code == holder.adapter.extra as String?) binding.tvOptionName.setTextColor(binding.tvOptionName.context.color(
                    R.color.primary)) else binding.tvOptionName.setTextColor(MaterialColors.getColor(binding.tvOptionName, android.R.attr.textColorPrimary))
                // Each row gets a CurrencyClickListener holding this adapter and that row's
                // currency.
                holder.itemView.setOnClickListener(CurrencyClickListener(holder.adapter, currency, 0))
            }
        }
    }
}
/**
 * Adapter modes passed to the constructor, private to this file.
 */
private const val PRODUCT_OPTIONS_VIEWER_TYPE = 0
private const val RECYCLER_ITEMS_VIEWER_TYPE = 1
private const val ORDER_RATING_VIEWER_TYPE = 2
private const val CURRENCIES_VIEWER_TYPE = 3
