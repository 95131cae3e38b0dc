/*
 * Holds the banner section's binding and one failure forwarder, created with the holder.
 */
package sections

import androidx.recyclerview.widget.RecyclerView
import bindings.BannerSectionBinding

/** The product details banner section. */
class BannerViewHolder(val binding: BannerSectionBinding) : RecyclerView.ViewHolder(binding.root) {
    val errorHandler = ErrorHandlerLambda()
}
