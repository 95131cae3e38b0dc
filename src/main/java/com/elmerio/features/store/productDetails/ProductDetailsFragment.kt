package com.elmerio.features.store.productDetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.os.bundleOf
import app.di.AppComponent
import app.lorraVik.ProductDetailsRoute
import app.productdetails.ProductDetailsAdapter
import app.productdetails.ProductImagesAdapter
import com.elmerio.bases.BaseFragment
import com.elmerio.features.hostStoreFragment.branches.BranchesSheetFragment
import com.elmerio.features.store.productOptions.ProductOptionSheetFragment
import com.elmerio.models.Product
import com.elmerio.models.ProductDetails
import com.elmerio.models.ResponseModel
import databinding.FragmentProductDetailsBinding
import productdetails.ProductDetailsHandler

/** A product's screen, for its "product_id" ("from_cart": opened from the cart): its images, then its sections. */
class ProductDetailsFragment : BaseFragment<FragmentProductDetailsBinding, ProductDetailsViewModel>() {
    override val viewModel: ProductDetailsViewModel by viewModels()

    var productDetails: ProductDetails? = null

    val productView = ProductDetailsHandler()

    val adapter = ProductDetailsAdapter()

    val imagesAdapter = ProductImagesAdapter()

    fun isDigital(): Boolean = productDetails?.type == "digital"

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentProductDetailsBinding.inflate(inflater, container, false)

    override fun setupViews() {
        val binding = binding!!
        adapter.relatedItems = ArrayList()
        binding.rvImages.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvImages.adapter = imagesAdapter
        binding.rvDetails.layoutManager = LinearLayoutManager(requireContext())
        viewModel.loadProduct(arguments?.getLong("product_id") ?: 0L)
    }

    /** Related and similar products open theirs; "quick edit" opens the options sheet with the product, whose confirmed options the row lists. */
    override fun setupAdapterListener() {
        adapter.productClickCallback = { (it as? Product)?.let { product -> navigate(ProductDetailsRoute(product.id, false), false) } }
        @Suppress("UNCHECKED_CAST")
        adapter.detailsSectionSecondaryCallback = { BranchesSheetFragment.open(this, it as ArrayList<ProductDetails.MetaDataItem>?, true) }
        adapter.optionsClickCallback = {
            ProductOptionSheetFragment().apply {
                arguments = bundleOf("product_details" to productDetails, "arg_is_from_product_details" to true)
                onSelectionConfirmed = { options, _, _, _ -> productDetails?.cachedSelectedOptions?.apply { clear(); addAll(options) }; adapter.notifyItemChanged(2) }
            }.show(childFragmentManager, "ProductOptionSheetFragment")
        }
    }

    override fun handleState(state: Any?) {
        val product = (state as? ResponseModel<*>)?.data as? ProductDetails ?: return
        productDetails = product
        imagesAdapter.setItems(product.images.orEmpty(), true, false)
        adapter.brand = product.brand
        adapter.relatedItems = product.relatedProducts ?: ArrayList()
        adapter.similarProducts = product.similarProducts
        adapter.hasSimilarProducts = !product.similarProducts.isNullOrEmpty()
        adapter.showGiftOption = product.isGiftable == true
        adapter.updateProductDetails(
            product, false, component.dualStoreHolder().getCurrency().symbol.orEmpty(), false, viewModel.languageWords,
            arguments?.getBoolean("from_cart") ?: false, AppComponent.provideLikedCommentsDataStore(component), viewModel.settingsManager!!
        )
        val list = binding?.rvDetails ?: return
        if (list.adapter == null) list.adapter = adapter
    }
}
