/*
 * Shows one product. setupViews asks the view model to load the product id from the arguments, and
 * the result comes back through handleState, which keeps it in productDetails, feeds both adapters
 * and attaches the details list on the first state only. setupAdapterListener turns the adapter's
 * row callbacks into child sheets or navigation, and most of them read productDetails only when
 * tapped. The quick order sheet shares this screen's view model, so handleAction forwards each
 * action to it while it is open, found by its tag.
 */
package com.elmerio.features.store.productDetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.os.bundleOf
import app.callbacks.DispatchLambda
import app.di.AppComponent
import app.lorraVik.ProductDetailsRoute
import app.productdetails.ProductDetailsAdapter
import app.productdetails.ProductImagesAdapter
import com.elmerio.bases.BaseFragment
import com.elmerio.features.hostStoreFragment.branches.BranchesSheetFragment
import com.elmerio.features.store.allComments.subControllers.AllCommentsSheetFragment
import com.elmerio.features.store.productDetails.subControllers.ProductGroupSheetFragment
import com.elmerio.features.store.productDetails.subControllers.ProductTagsBottomSheetFragment
import com.elmerio.features.store.productDetails.subControllers.QuickOrderSheetFragment
import com.elmerio.features.store.productDetails.subControllers.giftingSystem.GiftingSystemSheetFragment
import com.elmerio.features.store.productDetails.subControllers.sizeGuide.SizeGuideSheetFragment
import com.elmerio.features.store.productOptions.ProductOptionSheetFragment
import com.elmerio.R
import com.elmerio.models.Brand
import com.elmerio.models.Product
import com.elmerio.models.ProductDetails
import com.elmerio.models.ResponseModel
import databinding.FragmentProductDetailsBinding
import productdetails.ProductDetailsHandler

/** A product's screen, for its "product_id" ("from_cart": opened from the cart): its images, then its sections. */
class ProductDetailsFragment : BaseFragment<FragmentProductDetailsBinding, ProductDetailsViewModel>() {
    override val viewModel: ProductDetailsViewModel by viewModels()

    /**
     * Null until the first product state arrives. Callbacks read it when tapped, so a tap before
     * loading passes null on, for example as the quick order's "product_id".
     */
    var productDetails: ProductDetails? = null

    val productView = ProductDetailsHandler()

    val adapter = ProductDetailsAdapter()

    val imagesAdapter = ProductImagesAdapter()

    /**
     * False while no product is loaded.
     */
    fun isDigital(): Boolean = productDetails?.type == "digital"

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentProductDetailsBinding.inflate(inflater, container, false)

    override fun setupViews() {
        val binding = binding!!
        // Gives the adapter an empty list before any state, so it never holds a null list of
        // related items.
        adapter.relatedItems = ArrayList()
        binding.rvImages.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvImages.adapter = imagesAdapter
        binding.rvDetails.layoutManager = LinearLayoutManager(requireContext())
        adapter.analyticsEvents = viewModel.analyticsRepository.analyticsEvents
        // Null when the settings manager or any step of the store settings is missing; the button
        // is then hidden.
        val quickOrder = viewModel.settingsManager?.appData?.store?.settings?.quickOrder
        binding.btnQuickOrder.visibility = if (quickOrder != null) View.VISIBLE else View.GONE
        binding.btnQuickOrder.text = quickOrder?.title
        binding.btnQuickOrder.setOnClickListener {
            // Shown under the tag "QuickOrderSheetFragment", which handleAction uses to find the
            // sheet again.
            QuickOrderSheetFragment().apply {
                arguments = bundleOf("product_id" to this@ProductDetailsFragment.productDetails?.id)
                onOrderPlaced = DispatchLambda(9, this@ProductDetailsFragment, this)
            }.show(childFragmentManager, "QuickOrderSheetFragment")
        }
        // A missing "product_id" loads id 0. The product comes back later through handleState, not
        // from this call.
        viewModel.loadProduct(arguments?.getLong("product_id") ?: 0L)
    }

    /**
     * Related and similar products open theirs, the brand its screen; "quick edit" opens the options sheet with the product, whose confirmed options the row lists;
     * "read more" the description, "show size guides" the size guides, the consisted products' "display all" all of them.
     */
    override fun setupAdapterListener() {
        // Items that are not a Product are ignored.
        adapter.productClickCallback = { (it as? Product)?.let { product -> navigate(ProductDetailsRoute(product.id, false), false) } }
        // The brand id is passed as a string under "brand_id", and a brand with a null id opens
        // nothing.
        adapter.brandCallback = { (it as? Brand)?.id?.let { id -> navigate(R.id.brandDetailsFragment, bundleOf("brand_id" to id.toString())) } }
        adapter.commonClickCallback = {
            val product = productDetails
            AllCommentsSheetFragment().also {
                // Passes the product and its id as they stand when tapped. The sheet's title comes
                // from the "title" comments word.
                it.arguments = bundleOf("is_product" to true, "itemId" to product?.id, "arg_title" to viewModel.languageWords.blocks.comments["title"], "product_details" to product)
            }.show(childFragmentManager, "AllCommentsSheetFragment")
        }
        // The callback's value is cast unchecked to a list of meta data items before it is handed
        // to the branches sheet.
        @Suppress("UNCHECKED_CAST")
        adapter.detailsSectionSecondaryCallback = { BranchesSheetFragment.open(this, it as ArrayList<ProductDetails.MetaDataItem>?, true) }
        adapter.sendGiftCallback = {
            GiftingSystemSheetFragment().apply { arguments = bundleOf("product_details" to this@ProductDetailsFragment.productDetails) }.show(childFragmentManager, "GiftingSystemSheetFragment")
        }
        adapter.optionsClickCallback = {
            ProductOptionSheetFragment().apply {
                arguments = bundleOf("product_details" to productDetails, "arg_is_from_product_details" to true)
                // Only the first argument, the confirmed options, is used. The cached list is
                // cleared and refilled in place, so anything holding the same list sees the
                // change, and the adapter item at position 2 is redrawn. With no cached list the
                // item is still redrawn.
                onSelectionConfirmed = { options, _, _, _ -> productDetails?.cachedSelectedOptions?.apply { clear(); addAll(options) }; adapter.notifyItemChanged(2) }
            }.show(childFragmentManager, "ProductOptionSheetFragment")
        }
        adapter.dispatchLambda = DispatchLambda(10, this, productView)
        // The quick order's and the digital sheet's buttons: the options sheet adds the product to the cart, a quick buy then opens the checkout.
        productView.onCheckoutCallback = { quickBuy ->
            ProductOptionSheetFragment().apply { arguments = bundleOf("product_details" to productDetails, "arg_is_from_product_details" to true, "arg_is_quick_buy" to quickBuy) }
                .show(childFragmentManager, "ProductOptionSheetFragment")
        }
        // The header's "Add to cart": the options sheet, whose confirm adds the product with its options and quantity.
        adapter.secondaryClickCallback = { productView.onCheckoutCallback?.invoke(false) }
        // Passes the product's size guides as a parcelable list, which is null when no product is
        // loaded.
        adapter.optionsCallback = {
            SizeGuideSheetFragment().apply { arguments = Bundle().apply { putParcelableArrayList("size_guide_list", productDetails?.sizeGuides) } }
                .show(childFragmentManager, "SizeGuideSheetFragment")
        }
        adapter.consistedProductsCallback = {
            @Suppress("UNCHECKED_CAST")
            ProductGroupSheetFragment().apply {
                // "is_from_cart" repeats this screen's own "from_cart" argument and is false when
                // it is missing. The callback's value is cast to an ArrayList of products.
                arguments = Bundle().apply { putParcelableArrayList("consisted_products", it as ArrayList<Product>); putBoolean("is_from_cart", this@ProductDetailsFragment.arguments?.getBoolean("from_cart") ?: false) }
            }.show(childFragmentManager, "ProductGroupSheetFragment")
        }
    }

    /** The quick order sheet shares this view model, whose actions go to one collector each: those this screen takes are the sheet's too. */
    override fun handleAction(action: Any) {
        // The base class handles each action first. The sheet then gets it only if it is currently
        // added under its tag, and otherwise nothing more happens.
        super.handleAction(action)
        (childFragmentManager.findFragmentByTag("QuickOrderSheetFragment") as? QuickOrderSheetFragment)?.handleAction(action)
    }

    override fun handleState(state: Any?) {
        // A state that is not a ResponseModel holding ProductDetails is ignored, and the last
        // product stays on screen.
        val product = (state as? ResponseModel<*>)?.data as? ProductDetails ?: return
        productDetails = product
        // A product with null images shows an empty image row.
        imagesAdapter.setItems(product.images.orEmpty(), true, false)
        adapter.brand = product.brand
        adapter.relatedItems = product.relatedProducts ?: ArrayList()
        adapter.similarProducts = product.similarProducts
        // False for both a null and an empty list.
        adapter.hasSimilarProducts = !product.similarProducts.isNullOrEmpty()
        // A null isGiftable hides the gift option.
        adapter.showGiftOption = product.isGiftable == true
        // The currency symbol falls back to an empty string. The view model's settings manager
        // must be non-null here.
        adapter.updateProductDetails(
            product, false, component.dualStoreHolder().getCurrency().symbol.orEmpty(), false, viewModel.languageWords,
            arguments?.getBoolean("from_cart") ?: false, AppComponent.provideLikedCommentsDataStore(component), viewModel.settingsManager!!
        )
        // With the view gone, the adapters still take the product but the views below are skipped.
        val binding = binding ?: return
        binding.tvTags.visibility = if (product.tags.isNullOrEmpty()) View.GONE else View.VISIBLE
        // For example, tags "Sale" and "New" read "Sale · New", and a tag with a null name adds an
        // empty part.
        binding.tvTags.text = product.tags?.joinToString(" · ") { it.name.orEmpty() }
        // Set again on every state, so a tap always opens the sheet with the latest product's
        // tags.
        binding.tvTags.setOnClickListener {
            ProductTagsBottomSheetFragment().apply { arguments = bundleOf("tags" to product.tags) }.show(childFragmentManager, "ProductTagsBottomSheetFragment")
        }
        val list = binding.rvDetails
        // The details list stays empty until the first product arrives. Later states keep the same
        // adapter and rely on its own updates.
        if (list.adapter == null) list.adapter = adapter
    }
}
