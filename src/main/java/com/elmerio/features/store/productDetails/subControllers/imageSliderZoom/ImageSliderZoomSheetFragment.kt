/*
 * Lays out the images in a row of square ImageViews, each side equal to the screen's width in
 * pixels, then scrolls to the chosen one once layout has run. Each image is loaded by url into its
 * own view.
 */
package com.elmerio.features.store.productDetails.subControllers.imageSliderZoom

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.store.productDetails.ProductDetailsViewModel
import com.elmerio.models.ProductDetails
import databinding.ImageSliderZoomBinding
import utils.load

/** The image slider over the screen: the "images" side by side, each the screen's width, from "position". */
class ImageSliderZoomSheetFragment : BaseBottomSheetFragment<ImageSliderZoomBinding, ProductDetailsViewModel>() {
    override val viewModel: ProductDetailsViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ImageSliderZoomBinding.inflate(inflater, container, false)

    override fun initViews() {
        val width = resources.displayMetrics.widthPixels
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        val images = arguments?.getSerializable("images") as? ArrayList<ProductDetails.Image> ?: arrayListOf()
        images.forEach { image ->
            binding!!.imagesList.addView(ImageView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(width, width)
                load(image.url)
            })
        }
        // getInt already returns 0 when the key is absent; the fallback only covers missing
        // arguments.
        val position = arguments?.getInt("position") ?: 0
        // Posted so the scroll runs after layout. For example, position 2 on a 1080-pixel-wide
        // screen scrolls to x 2160. The binding is read again inside the post, since the view may
        // be gone by then.
        binding!!.root.post { binding?.root?.scrollTo(position * width, 0) }
        setupSheetHeight(false)
    }
}
