package app.loyalty2

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.models.Brand
import com.elmerio.models.Product

/** The store sections list of a loyalty prize's details: a title, then each product's or brand's name. */
class StoreSectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<Any?>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(48, 24, 48, 24) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = items[position].let { (it as? Brand)?.name ?: (it as? Product)?.name ?: it?.toString() }
    }
}
