/*
 * Lists selected product options as one text row each; updateSelectedOptions replaces the whole
 * list and redraws it.
 */
package app.productdetails

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.models.ProductOption

/** The selected options shown in the product description row: an option and its picked values a row. */
class ActionState(val kind: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val options = ArrayList<ProductOption>()

    override fun getItemCount() = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    /**
     * Each row reads "name: values" with the value names comma-joined, so a Size option with S and
     * M shows "Size: S, M", and null values give "Size: ".
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = options[position].run { "$name: ${values.orEmpty().joinToString { it.name.orEmpty() }}" }
    }

    companion object {
        fun updateSelectedOptions(adapter: ActionState, selected: ArrayList<ProductOption>) {
            adapter.options.clear()
            // The given list's items are copied in, so later changes to that list don't show until
            // the next update.
            adapter.options.addAll(selected)
            adapter.notifyDataSetChanged()
        }
    }
}
