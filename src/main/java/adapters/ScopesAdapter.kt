/*
 * Binds scope rows from item_scope: the name, and a radio button checked only when isSelected is
 * true. When isSearchSheet is set, each row also shows an availability label and an open-store
 * button labelled from the scope words. Taps on the row go to onItemSelected and taps on the
 * button go to onOpenStoreClicked. The adapter never changes the selection itself, so the owner
 * must update isSelected in scopeList and notify before the radio moves.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.R
import com.elmerio.models.LanguageWords
import com.elmerio.models.ProductDetails.MetaDataItem

/** The scopes to shop from: each one's name and selection; in availability mode its availability and an open-store button. */
class ScopesAdapter(
    var scopeList: ArrayList<MetaDataItem>,
    private val isSearchSheet: Boolean,
    private val languageWords: LanguageWords,
) : RecyclerView.Adapter<ScopesAdapter.Holder>() {
    var onItemSelected: ((MetaDataItem) -> Unit)? = null
    var onOpenStoreClicked: ((MetaDataItem) -> Unit)? = null

    /**
     * Every view is required: a layout missing any of these ids throws a NullPointerException when
     * the holder is created.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val selected: RadioButton = view.findViewById(R.id.rbSelected)!!
        val name: TextView = view.findViewById(R.id.tvName)!!
        val availability: TextView = view.findViewById(R.id.tvAvailability)!!
        val openStore: TextView = view.findViewById(R.id.btnOpenStore)!!
    }

    override fun getItemCount() = scopeList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_scope, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val scope = scopeList[position]
        holder.name.text = scope.name
        // A null isSelected counts as unselected.
        holder.selected.isChecked = scope.isSelected == true
        // Outside the search sheet both views stay hidden but still receive their text and
        // listener.
        holder.availability.isVisible = isSearchSheet
        holder.availability.text = scope.availability?.label
        holder.openStore.isVisible = isSearchSheet
        holder.openStore.text = languageWords.blocks.scope["open_store"]
        holder.openStore.setOnClickListener { onOpenStoreClicked?.invoke(scope) }
        holder.itemView.setOnClickListener { onItemSelected?.invoke(scope) }
    }
}
