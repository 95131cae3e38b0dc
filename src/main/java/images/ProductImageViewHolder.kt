/*
 * Binds a row by passing the image address, null included, to loadImage.
 */
package images

import androidx.recyclerview.widget.RecyclerView
import app.utils.loadImage
import binding.ProductImageCellBinding

/** A product image row. */
class ProductImageViewHolder(val binding: ProductImageCellBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(url: String?) = binding.ivProduct.loadImage(url)
}
