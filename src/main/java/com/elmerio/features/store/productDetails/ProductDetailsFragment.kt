package com.elmerio.features.store.productDetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import com.elmerio.models.ProductDetails
import databinding.FragmentTabBinding
import productdetails.ProductDetailsHandler

/** A product's screen, for its "product_id" argument; its content comes with I-details. */
class ProductDetailsFragment : BaseFragment<FragmentTabBinding, ProductDetailsViewModel>() {
    override val viewModel: ProductDetailsViewModel by viewModels()

    var productDetails: ProductDetails? = null

    val productView = ProductDetailsHandler()

    fun isDigital(): Boolean = TODO("I-details: whether the product is a digital one")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
