package adapters

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.models.LanguageWords

/** A review's images, each of which can be removed or replaced. */
class ImagesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<String>()
    var onRemoveImage: ((String) -> Unit)? = null
    var onReplaceImage: ((String) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(images: List<String>) {
        items.clear()
        items.addAll(images)
        notifyDataSetChanged()
    }

    fun setImages(images: List<String>, words: LanguageWords) = updateItems(images)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TODO("R-orders: a review image row with its remove and replace actions")

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int): Unit =
        TODO("R-orders: show the review image; its actions call onRemoveImage and onReplaceImage")
}
