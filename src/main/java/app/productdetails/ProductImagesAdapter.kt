package app.productdetails

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.utils.loadImage
import com.elmerio.models.ProductDetails

/** A product's images, one a page; a tap hands on the image's position. */
class ProductImagesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<ProductDetails.Image> = emptyList()
    private var fill = true
    var onItemClick: ((Int) -> Unit)? = null

    /** [fill] crops each image to fill its page, else it is shown whole; [zoomable] is the details' gallery's. */
    fun setItems(items: List<ProductDetails.Image>, fill: Boolean, zoomable: Boolean) {
        this.items = items
        this.fill = fill
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as ImageView).apply { scaleType = if (fill) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER }.loadImage(items[position].url)
        holder.itemView.setOnClickListener { onItemClick?.invoke(position) }
    }
}
