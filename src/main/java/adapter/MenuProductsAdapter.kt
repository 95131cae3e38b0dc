/*
 * Shows a paged list of products as rows built in code, with the name stretching on the left and
 * the price on the right. loadResults either replaces or extends the rows and sets the currency
 * symbol that every row's price uses. Each bind points the row's tap at onClick with that row's
 * product.
 */
package adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.models.LanguageWords
import com.elmerio.models.Product

/** The menu's product rows (name, price); a tapped row goes to [onClick]. */
class MenuProductsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<Product>()
    private var symbol = ""
    var onClick: ((Product) -> Unit)? = null

    /** Shows [products] as the [page]th page (the first replaces the rows), priced in [symbol]. */
    fun loadResults(products: List<Product>, page: Int, words: LanguageWords, symbol: String) {
        // Page 1 or lower (0 or negative) starts over; page 2 or later appends to the rows already
        // kept.
        if (page <= 1) items.clear()
        items.addAll(products)
        this.symbol = symbol
        // Rebinds every row, so rows already shown are repriced with the new symbol.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(LinearLayout(parent.context).apply {
        // Full width and wrapped height (MATCH_PARENT, WRAP_CONTENT).
        layoutParams = RecyclerView.LayoutParams(-1, -2)
        setPadding(40, 30, 40, 30)
        // Zero width with weight 1 lets the name take whatever space the price leaves.
        addView(TextView(context), LinearLayout.LayoutParams(0, -2, 1f))
        addView(TextView(context))
    }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val product = items[position]
        val row = holder.itemView as LinearLayout
        (row.getChildAt(0) as TextView).text = product.name
        (row.getChildAt(1) as TextView).text = (product.price ?: product.regularPrice)?.formatPrice(symbol)
        row.setOnClickListener { onClick?.invoke(product) }
    }
}
