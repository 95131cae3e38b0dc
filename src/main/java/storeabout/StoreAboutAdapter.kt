/*
 * Lists the store's about links as rows inflated from CurrencyItemBinding and held by
 * BaseHeaderAdapter.RowHolder. Each bind sets the name, turns the icon code point into a glyph,
 * and attaches an ItemClickListener carrying the position and kind 6.
 */
package storeabout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CurrencyItemBinding
import app.order.details.ItemClickListener
import app.recycler.BaseHeaderAdapter
import callbacks.IntCallback
import com.elmerio.models.StoreAbout
import utils.iconText

/** The store's about links, each a name and an icon glyph; a tap hands on the link. */
class StoreAboutAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<StoreAbout>()
    var onItemClicked: IntCallback? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BaseHeaderAdapter.RowHolder(CurrencyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder makes only RowHolder instances.
        val binding = (holder as BaseHeaderAdapter.RowHolder).binding
        binding.tvOptionName.text = items[position].name
        // A null icon sets null text, which leaves the glyph view empty.
        binding.icon.text = items[position].icon?.iconText()
        holder.itemView.setOnClickListener(ItemClickListener(this, position, 6))
    }
}
