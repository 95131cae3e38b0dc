/*
 * Lists products in a sheet. initViews sets the title from the language words, fills
 * ProductsAdapter from consistedProducts and, on a tap, navigates to the product details screen,
 * passing isFromCart on as "from_cart", then closes the sheet. Both values are lazy, so they are
 * first read inside initViews, once the arguments are in place.
 */
package com.elmerio.features.store.productDetails.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.callbacks.ClickDispatcher
import app.ui.callbacks.FragmentArgumentsLambda
import com.elmerio.R
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.store.productDetails.ProductDetailsViewModel
import com.elmerio.models.Product
import databinding.ProductListSheetBinding
import productdetails.ProductsAdapter

/** All the products a product consists of ("consisted_products"); a tap opens that product. */
class ProductGroupSheetFragment : BaseBottomSheetFragment<ProductListSheetBinding, ProductDetailsViewModel>() {
    override val viewModel: ProductDetailsViewModel by viewModels()

    /**
     * Computed on the first read of value and kept for the sheet's life.
     */
    val isFromCart = lazy(FragmentArgumentsLambda(this, 0))
    val consistedProducts = lazy(FragmentArgumentsLambda(this, 1))

    val adapter = ProductsAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ProductListSheetBinding.inflate(inflater, container, false)

    override fun initViews() {
        val binding = binding!!
        binding.titleTv.text = component.languageWords().pages.orders["sub_products"]
        // The back button's behavior is left to ClickDispatcher with this sheet.
        binding.backBtn.setOnClickListener(ClickDispatcher(this, 0))
        // Navigation goes through the host's navigation controller, so it opens a new details
        // screen rather than changing the one below. The sheet is dismissed after the navigation
        // is requested.
        adapter.onProductClick = {
            NavHostFragment.findNavController(this).navigate(R.id.productDetailsFragment, bundleOf("product_id" to it.id, "from_cart" to isFromCart.value))
            dismiss()
        }
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        @Suppress("UNCHECKED_CAST")
        adapter.replaceItems(ArrayList(consistedProducts.value as? List<Product> ?: emptyList()))
    }
}
