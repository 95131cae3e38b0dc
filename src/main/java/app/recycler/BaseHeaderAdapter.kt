/*
 * Shows account menu rows: SchemaModel.Supported items use the locale icon layout, and the others
 * show a name with an icon glyph. update replaces all rows. A tap logs an account_menu event, then
 * either hands a plain row to onItemClick or toggles an expandable row's items just below it.
 */
package app.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.LocaleIconViewHolder
import app.databinding.CurrencyItemBinding
import bindings.LocaleIconBinding
import com.elmerio.models.appArchitecture.SchemaModel
import app.events.AnalyticsEvents
import com.elmerio.models.StoreAbout
import utils.iconText

/** An account menu's rows, each a name and an icon glyph; a tap opens an expandable row's items under it, or goes to [onItemClick]. */
class BaseHeaderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var analytics: AnalyticsEvents? = null
    var onItemClick: ((StoreAbout) -> Unit)? = null
    private val rows = ArrayList<StoreAbout>()

    fun update(items: List<StoreAbout>) {
        rows.clear()
        rows.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    /**
     * Ids come from object identity, so two equal but distinct items get different ids.
     */
    override fun getItemId(position: Int) = System.identityHashCode(rows[position]).toLong()

    override fun getItemViewType(position: Int) = if (rows[position] is SchemaModel.Supported) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LayoutInflater.from(parent.context).let {
        if (viewType == 1) LocaleIconViewHolder(LocaleIconBinding.inflate(it, parent, false)) else RowHolder(CurrencyItemBinding.inflate(it, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = rows[position]
        if (holder is LocaleIconViewHolder) holder.binding.titleView.text = item.name
        else (holder as RowHolder).binding.run { tvOptionName.text = item.name; icon.text = item.icon?.iconText() }
        holder.itemView.setOnClickListener { onClick(item) }
    }

    private fun onClick(item: StoreAbout) {
        // The event carries the item's path, or its name when it has no path.
        analytics?.logEvent("account_menu", item.path ?: item.name.orEmpty())
        val items = item.items.orEmpty()
        if (!item.isExpandable || items.isEmpty()) return onItemClick?.invoke(item) ?: Unit
        val at = rows.indexOf(item) + 1
        // The items count as shown when the row right after the parent is the first item itself. A
        // parent at 2 with 3 items then removes rows 3 to 5; otherwise the items are inserted at
        // 3.
        if (rows.getOrNull(at) === items[0]) rows.subList(at, at + items.size).clear() else rows.addAll(at, items)
        notifyDataSetChanged()
    }

    class RowHolder(val binding: CurrencyItemBinding) : RecyclerView.ViewHolder(binding.root)
}
