package customfields

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.models.CustomField

/** A product's custom fields; a tap on one hands on its id. */
class AdapterState : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val fields = ArrayList<CustomField>()
    var onFieldClicked: ((Long?) -> Unit)? = null

    override fun getItemCount() = fields.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TODO("I-details: a custom field row")

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int): Unit =
        TODO("I-details: show the custom field")
}
