package sections

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import bindings.ItemsSectionBinding
import com.elmerio.models.LanguageWords

/** A section's title with its count of items; hidden while it has none, its title too when [showTitle] is false. */
class ItemsSectionViewHolder(val binding: ItemsSectionBinding, private val showTitle: Boolean) : RecyclerView.ViewHolder(binding.root) {
    fun bind(words: LanguageWords, items: ArrayList<Any>?, expanded: Boolean) {
        binding.tvSectionTitle.text = "${words.pages.orders["items"]} (${items?.size ?: 0})"
        binding.tvSectionTitle.visibility = if (showTitle) View.VISIBLE else View.GONE
        binding.root.visibility = if (items.isNullOrEmpty() && !expanded) View.GONE else View.VISIBLE
    }
}
