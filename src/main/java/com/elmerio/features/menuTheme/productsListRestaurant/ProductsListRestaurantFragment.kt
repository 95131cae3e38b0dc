package com.elmerio.features.menuTheme.productsListRestaurant

import adapter.MenuProductsAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.elmerio.bases.BaseFragment
import com.elmerio.models.StoreCategory
import databinding.FragmentProductsListRestaurantBinding

/** A restaurant menu tab's products (argument "tab"): name and price. */
class ProductsListRestaurantFragment : BaseFragment<FragmentProductsListRestaurantBinding, ProductsListRestaurantViewModel>() {
    override val viewModel: ProductsListRestaurantViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentProductsListRestaurantBinding.inflate(inflater, container, false)

    override fun setupViews() {
        val list = binding!!.productsList
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = MenuProductsAdapter().apply {
            loadResults(requireArguments().getParcelable<StoreCategory>("tab")?.products.orEmpty(), 1, component.languageWords(), component.dualStoreHolder().primaryFlow.value)
        }
    }
}
