/*
 * Shows a size guide in a web view. SizeGuideDescriptionLoader fills it in a coroutine tied to the
 * view's lifecycle, so loading stops when the view is destroyed. The guide is read lazily from the
 * "size_guide" argument.
 */
package com.elmerio.features.store.productDetails.subControllers.sizeGuide

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.productui.SizeGuideDescriptionLoader
import com.elmerio.bases.BaseFragment
import com.elmerio.features.store.productDetails.ProductDetailsViewModel
import com.elmerio.models.ProductDetails
import databinding.SizeGuideDetailsBinding
import kotlinx.coroutines.launch

/** One size guide ("size_guide"): its table, in the page direction of the current language. */
class SizeGuideDetailsFragment : BaseFragment<SizeGuideDetailsBinding, ProductDetailsViewModel>() {
    override val viewModel: ProductDetailsViewModel by viewModels()

    /**
     * requireArguments throws when the fragment has no arguments, and the value is null when the
     * key is absent.
     */
    @Suppress("DEPRECATION")
    val sizeGuide = lazy { requireArguments().getParcelable<ProductDetails.SizeGuides>("size_guide") }

    /**
     * A getter, so the repository is fetched from the component again on every read.
     */
    val currentLang get() = component.schemaRepository()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = SizeGuideDetailsBinding.inflate(inflater, container, false)

    override fun setupViews() {
        val webView = binding!!.webView
        viewLifecycleOwner.lifecycleScope.launch { SizeGuideDescriptionLoader(webView, this@SizeGuideDetailsFragment).load() }
    }
}
