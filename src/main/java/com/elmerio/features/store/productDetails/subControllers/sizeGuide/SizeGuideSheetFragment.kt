/*
 * Shows the product's size guides as swipeable pages, one SizeGuideDetailsFragment per guide, each
 * with a tab titled by the guide's name. The list comes from SizeGuideListProvider the first time
 * initViews reads it. The pager adapter and the tab mediator index that same list, so page and tab
 * positions always match.
 */
package com.elmerio.features.store.productDetails.subControllers.sizeGuide

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.productui.SizeGuideListProvider
import app.ui.callbacks.ClickDispatcher
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.store.productDetails.ProductDetailsViewModel
import com.elmerio.models.ProductDetails
import com.google.android.material.tabs.TabLayoutMediator
import databinding.SizeGuideSheetBinding

/** The product's size guides ("size_guide_list"): a tab each, its table below. */
class SizeGuideSheetFragment : BaseBottomSheetFragment<SizeGuideSheetBinding, ProductDetailsViewModel>() {
    override val viewModel: ProductDetailsViewModel by viewModels()

    /**
     * The provider runs at most once, on the first read of value, and later reads reuse its list.
     */
    val sizeGuides = lazy(SizeGuideListProvider(this)::invoke)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = SizeGuideSheetBinding.inflate(inflater, container, false)

    override fun initViews() {
        val binding = binding!!
        @Suppress("UNCHECKED_CAST")
        val guides = sizeGuides.value as List<ProductDetails.SizeGuides>
        binding.titleTv.text = component.languageWords().pages.products["size_guides"]
        binding.backBtn.setOnClickListener(ClickDispatcher(this, 15))
        // The pages are child fragments of this sheet, and the adapter rebuilds each one from its
        // arguments bundle.
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = guides.size
            // bundleOf throws IllegalArgumentException for a value it cannot store, so a guide
            // must be a type a Bundle accepts.
            override fun createFragment(position: Int) = SizeGuideDetailsFragment().apply { arguments = bundleOf("size_guide" to guides[position]) }
        }
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position -> tab.text = guides[position].name }.attach()
    }
}
