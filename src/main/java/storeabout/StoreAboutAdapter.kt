package storeabout

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callbacks.IntCallback
import com.elmerio.models.StoreAbout

/** The store's about links; a tap hands on the link. */
class StoreAboutAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<StoreAbout>()
    var onItemClicked: IntCallback? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TODO("F-account: a store about row")

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int): Unit =
        TODO("F-account: show the store about link")
}
