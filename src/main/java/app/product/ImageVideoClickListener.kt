/*
 * Click callback that forwards an image's video URL and type to its holder's video listener. A
 * null URL becomes empty and a null type becomes Video.
 */
package app.product

import android.view.View
import com.elmerio.models.ProductDetails
import kotlin.jvm.internal.Lambda

class ImageVideoClickListener(
    private val holder: SliderViewHolder,
    private val image: ProductDetails.Image
) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(it: View) {
        holder.videoClickListener?.invoke(
            image.videoUrl ?: "",
            image.type ?: ProductDetails.ImageType.Video
        )
    }
}
