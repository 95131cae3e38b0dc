package com.elmerio.features.menuTheme.productsListRestaurant

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import databinding.FragmentTabBinding

/** A restaurant menu's products. It holds what its area gives it. */
class ProductsListRestaurantFragment : BaseFragment<FragmentTabBinding, ProductsListRestaurantViewModel>() {
    override val viewModel: ProductsListRestaurantViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
