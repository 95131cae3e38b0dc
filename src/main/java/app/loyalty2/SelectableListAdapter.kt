/*
 * Lists loyalty prizes as padded text rows and passes taps to an ItemClickListener given the
 * adapter, the row's position and kind 4.
 */
package app.loyalty2

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.loyalty.ItemSelectedCallback
import app.order.details.ItemClickListener
import com.elmerio.models.LoyaltyProgram

/** A loyalty list whose rows the customer selects: each prize's name and points. */
class SelectableListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers fill this list directly; each entry is cast to Prize when bound.
     */
    val items = ArrayList<Any?>()
    var onItemSelected: ItemSelectedCallback? = null
    var pointsWord: String? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(48, 24, 48, 24) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Name Mug, 50 points and the word pts read Mug · 50 pts.
        val prize = items[position] as LoyaltyProgram.Prize
        (holder.itemView as TextView).text = "${prize.name} · ${prize.points} ${pointsWord.orEmpty()}"
        // Set on every bind, so a recycled row reports its current position.
        holder.itemView.setOnClickListener(ItemClickListener(this, position, 4))
    }
}
