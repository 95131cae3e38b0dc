/*
 * Keeps a rating card's views and the callbacks its adapter sets; the attached-images list gets
 * its own adapter once, when the holder is built.
 */
package holders

import adapters.ImagesAdapter
import androidx.recyclerview.widget.RecyclerView
import callbacks.AttachmentCallback
import callbacks.ImageCallback
import callbacks.RatingCallback
import databinding.RatingItemBinding

/** A product's rating card with its attached images. */
class OrderRatingViewHolder(val binding: RatingItemBinding) : RecyclerView.ViewHolder(binding.root) {
    var attachmentCallback: AttachmentCallback? = null
    var ratingCallback: RatingCallback? = null
    var imageCallback: ImageCallback? = null
    /**
     * Created with the holder, so rebinding the card reuses this one adapter.
     */
    val imageAdapter = ImagesAdapter().also { binding.rvAttachedImages.adapter = it }
}
