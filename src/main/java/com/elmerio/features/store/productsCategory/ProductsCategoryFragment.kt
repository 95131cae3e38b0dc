package com.elmerio.features.store.productsCategory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.di.AppConfig
import com.elmerio.bases.BaseFragment
import databinding.FragmentTabBinding

/** A category's products, with a tab for each of its subcategories. */
class ProductsCategoryFragment : BaseFragment<FragmentTabBinding, ProductsCategoryViewModel>() {
    override val viewModel: ProductsCategoryViewModel by viewModels()

    val appData get() = AppConfig.appData

    var categoryId: String? = null

    var selectedCategoryId: String? = null

    var tabSelected = false

    var pageCursor: String? = null

    fun loadProducts(cursor: String?): Unit = TODO("G-categories: load the products of selectedCategoryId from the cursor")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)

    override fun setupViews() {
        categoryId = arguments?.getString("category_id")
    }
}
