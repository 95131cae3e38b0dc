/*
 * Lists the products of the StoreCategory passed as "tab". A tap asks the view model for that
 * product's details. The ProductDetailsSuccess action it sends back comes through handleAction,
 * which opens the options sheet.
 */
package com.elmerio.features.menuTheme.productsListRestaurant

import adapter.MenuProductsAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.menutheme.search.CartState
import app.menutheme.search.ProductDetailsSuccess
import com.elmerio.bases.BaseFragment
import com.elmerio.features.store.productOptions.ProductOptionSheetFragment
import com.elmerio.models.StoreCategory
import databinding.FragmentProductsListRestaurantBinding

/** A restaurant menu tab's products (argument "tab"): name and price; a tapped one opens its options. */
class ProductsListRestaurantFragment : BaseFragment<FragmentProductsListRestaurantBinding, ProductsListRestaurantViewModel>() {
    override val viewModel: ProductsListRestaurantViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentProductsListRestaurantBinding.inflate(inflater, container, false)

    override fun setupViews() {
        val list = binding!!.productsList
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = MenuProductsAdapter().apply {
            // A missing argument or null products gives an empty list; page 1 is passed, and the
            // currency symbol is the value it has at setup.
            loadResults(requireArguments().getParcelable<StoreCategory>("tab")?.products.orEmpty(), 1, component.languageWords(), component.dualStoreHolder().currencySymbolFlow.value)
            // Only the product id goes to the view model; the list stays unchanged.
            onClick = { viewModel.getProductDetails(it.id) }
        }
    }

    /**
     * All other CartState actions are ignored here.
     */
    override fun handleAction(action: CartState) {
        // The sheet is shown with the child fragment manager, so it belongs to this fragment and
        // is flagged as opened from product details.
        if (action is ProductDetailsSuccess) ProductOptionSheetFragment().apply { arguments = bundleOf("product_details" to action.productsDetails, "arg_is_from_product_details" to true) }.show(childFragmentManager, null)
    }
}
