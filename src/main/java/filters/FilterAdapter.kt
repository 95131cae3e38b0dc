/*
 * Shows filter chips from items and keeps each row's FilterItemBinding in its root tag so later
 * binds reuse it; each bind sets the title, makes that row selectedBinding, runs a DispatchTask
 * with it and wires the tap to onClick.
 */
package filters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.tasks.DispatchTask
import com.elmerio.models.BaseModel
import databinding.FilterItemBinding

/** The search screen's filter chips, a chosen one outlined; [selectedBinding] is the chip last styled. A tap goes to [onClick]. */
class FilterAdapter(var selectedBinding: FilterItemBinding) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter is not notified when items changes, so callers must call a notify method after
     * editing it.
     */
    val items = ArrayList<BaseModel.Filter>()
    var onClick: ((BaseModel.Filter) -> Unit)? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = FilterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder is an anonymous subclass with no fields, so the tag is where onBindViewHolder
        // finds the binding again.
        return object : RecyclerView.ViewHolder(binding.root) {}.also { binding.root.tag = binding }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = holder.itemView.tag as FilterItemBinding
        val filter = items[position]
        binding.filterView.setTitle(filter.label)
        // Overwritten on every bind, so it ends as whichever row was bound last.
        selectedBinding = binding
        DispatchTask(this, filter, binding, 25).run()
        binding.root.setOnClickListener { onClick?.invoke(filter) }
    }
}
