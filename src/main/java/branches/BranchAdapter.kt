/*
 * Lists branches, or addresses when isAddresses is set, from branches. For addresses it adds one
 * extra placeholder row at the end, which invites adding a new address and calls onAdd. Branch
 * rows get the details and options listeners, are bound by the holder and get a click listener
 * built from their position. languageWords must be set before any row is bound.
 */
package branches

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.branches.BranchActionLambda
import app.order.details.ItemClickListener
import app.utils.ToStringUtils
import com.elmerio.models.Branch
import com.elmerio.models.LanguageWords
import databinding.ItemBranchBinding
import databinding.ItemPlaceholderBinding

/**
 * Branches to select one from; the selected one's id is kept. The store's branches show their open
 * state, times and Details; the addresses ([isAddresses]) show their address and, while [showActions],
 * Options, then the add row last.
 */
class BranchAdapter(private val isAddresses: Boolean = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val branches = ArrayList<Branch>()
    val items get() = branches
    /**
     * The adapter does not read it itself; it is held for callers and listeners.
     */
    var selectedBranchId: Long? = null
    var onBranchSelected: ((Branch) -> Unit)? = null
    var onDetails: BranchActionLambda? = null
    var onOptions: BranchActionLambda? = null
    var onAdd: (() -> Any)? = null
    var showActions = false
    /**
     * lateinit: binding a row before this is set throws UninitializedPropertyAccessException.
     */
    lateinit var languageWords: LanguageWords

    /**
     * Example: 3 addresses give 4 rows, and 3 store branches give 3 rows.
     */
    override fun getItemCount() = branches.size + if (isAddresses) 1 else 0

    /**
     * position equals branches.size only on the extra address row, so store branches always get
     * type 0. With 3 addresses, position 3 gets type 1.
     */
    override fun getItemViewType(position: Int) = if (position == branches.size) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) PlaceholderViewHolder(ItemPlaceholderBinding.inflate(inflater, parent, false))
        else BranchViewHolder(ItemBranchBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PlaceholderViewHolder) {
            // The placeholder's text comes from the add_new_address word.
            holder.binding.text.text = ToStringUtils.getWord(languageWords, "add_new_address")
            holder.binding.root.setOnClickListener { onAdd?.invoke() }
            return
        }
        // Every other row was created as a BranchViewHolder, so this cast holds.
        holder as BranchViewHolder
        holder.listener = onDetails
        holder.optionsListener = onOptions
        // The second argument is true for store branches, so only they pass that flag to the
        // holder.
        holder.bind(branches[position], !isAddresses, languageWords)
        // The options button is toggled only in address mode; store branch rows keep whatever
        // visibility the holder gives them.
        if (isAddresses) holder.binding.btnOptions.isVisible = showActions
        // The position is captured at bind time, so a row that moves without being rebound keeps
        // its old position.
        holder.binding.root.setOnClickListener(ItemClickListener(this, position, 5))
    }
}
