/*
 * Callback that wraps each image URL in a product image model and opens the zoomable image slider
 * sheet under the comments fragment's child fragment manager.
 */
package app.allcomments

import androidx.core.os.bundleOf
import com.elmerio.features.store.allComments.subControllers.AllCommentsSheetFragment
import com.elmerio.features.store.productDetails.subControllers.imageSliderZoom.ImageSliderZoomSheetFragment
import com.elmerio.models.ProductDetails

class OpenImageSliderLambda(
    private val fragment: AllCommentsSheetFragment
) : (ArrayList<String>) -> Unit {

    override fun invoke(urls: ArrayList<String>) {
        val images = urls.map {
            ProductDetails.Image(it)
        }
        ImageSliderZoomSheetFragment().apply {
            // Starts at index 0 with auto scroll off; an empty URL list still opens the sheet.
            arguments = bundleOf(
                "position" to 0,
                "images" to ArrayList(images),
                "auto_scroll" to false
            )
            show(fragment.childFragmentManager, "ImageSliderZoomActivity")
        }
    }
}
