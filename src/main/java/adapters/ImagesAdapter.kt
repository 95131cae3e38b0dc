/*
 * Lists review images as rows inflated from review_image and loads each path into the row's image.
 * setImages stores the language words for the Replace and Remove labels and then swaps in the
 * list. updateItems swaps the list and leaves the words alone. Each row's two action texts show
 * only while their callback is set, and they hand the row's path to it.
 */
package adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.utils.loadImage
import com.elmerio.R
import com.elmerio.models.LanguageWords
import language.getWord

/** A review's images, each of which can be removed or replaced. */
class ImagesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<String>()
    /**
     * Visibility is decided only at bind, so set both callbacks before loading images, or notify
     * afterwards.
     */
    var onRemoveImage: ((String) -> Unit)? = null
    var onReplaceImage: ((String) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(images: List<String>) {
        items.clear()
        items.addAll(images)
        notifyDataSetChanged()
    }

    /**
     * Rows bound before setImages take their labels from a default LanguageWords().
     */
    private var words = LanguageWords()

    fun setImages(images: List<String>, words: LanguageWords) {
        this.words = words
        updateItems(images)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.review_image, parent, false)) {}

    /** The image, with Replace and Remove where the adapter's owner takes them. */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val image = items[position]
        val view = holder.itemView
        view.findViewById<ImageView>(R.id.iv_image)?.loadImage(image)
        view.findViewById<TextView>(R.id.tv_replace)?.action(words.getWord("edit"), onReplaceImage, image)
        view.findViewById<TextView>(R.id.tv_remove)?.action(words.getWord("delete"), onRemoveImage, image)
    }

    private fun TextView.action(title: Any?, onClick: ((String) -> Unit)?, image: String) {
        // When no callback is set the text is hidden; its listener is still attached but then does
        // nothing.
        isVisible = onClick != null
        text = title as String?
        setOnClickListener { onClick?.invoke(image) }
    }
}
