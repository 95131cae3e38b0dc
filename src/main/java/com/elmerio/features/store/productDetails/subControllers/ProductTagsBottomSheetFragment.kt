/*
 * Lists tags in a sheet built on the same list layout as the product group sheet. initViews sets
 * the title from the "tags" product word, gives the back button and the rows to ProductTagLambda,
 * and fills the MultiTypeAdapter from the serialized "tags" argument.
 */
package com.elmerio.features.store.productDetails.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.MultiTypeAdapter
import app.ui.callbacks.ProductTagLambda
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.store.productDetails.ProductDetailsViewModel
import com.elmerio.models.Tag
import databinding.ProductListSheetBinding

/** A product's tags ("tags"); a tapped tag goes to [onTagSelected] and the sheet closes. */
class ProductTagsBottomSheetFragment : BaseBottomSheetFragment<ProductListSheetBinding, ProductDetailsViewModel>() {
    override val viewModel: ProductDetailsViewModel by viewModels()

    var onTagSelected: ((Tag) -> Unit)? = null

    val adapter = MultiTypeAdapter(1)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ProductListSheetBinding.inflate(inflater, container, false)

    override fun initViews() {
        val binding = binding!!
        binding.titleTv.text = component.languageWords().pages.products["tags"]
        // The back button and the row callback each get their own ProductTagLambda for this sheet,
        // built with different indexes.
        binding.backBtn.setOnClickListener(ProductTagLambda(this, 0))
        adapter.callback = ProductTagLambda(this, 1)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        adapter.updateData(arguments?.getSerializable("tags") as? ArrayList<Tag> ?: arrayListOf())
    }
}
