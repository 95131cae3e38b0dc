/*
 * Shows each custom field as a plain TextView row holding its name. setItems replaces the whole
 * list and redraws every row. A tap on a row reports the field's id to onFieldClicked and then the
 * id as text to onItemClick.
 */
package customfields

import android.view.ViewGroup
import android.widget.TextView
import com.elmerio.models.LanguageWords
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.models.CustomField

/** A product's custom fields; a tap on one hands on its id. */
class AdapterState : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val fields = ArrayList<CustomField>()
    var onFieldClicked: ((Long?) -> Unit)? = null

    override fun getItemCount() = fields.size

    /**
     * Each row is a new bare TextView with no layout parameters of its own.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val field = fields[position]
        (holder.itemView as TextView).text = field.name
        // The listener captures this position's field. A null id reaches onItemClick as the string
        // "null".
        holder.itemView.setOnClickListener { onFieldClicked?.invoke(field.id); onItemClick?.invoke(field.id.toString()) }
    }

    var onItemClick: ((Any?) -> Unit)? = null

    fun setItems(words: LanguageWords, items: ArrayList<CustomField>, several: Boolean) {
        // Cleared before adding, so a repeated call shows only the new items. The caller's list
        // itself is not kept.
        fields.clear()
        fields.addAll(items)
        notifyDataSetChanged()
    }
}
