/*
 * Shows the special offer title and the name of the product, which the caller sets before showing;
 * a product left null gives a blank name. The close button goes through ClickDispatcher. The
 * CartViewModel from viewModels() belongs to this sheet alone.
 */
package com.elmerio.features.store.cart.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.callbacks.ClickDispatcher
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.store.cart.CartViewModel
import com.elmerio.models.ProductDetails
import databinding.SpecialOfferSheetBinding

/** The special offer on a cart item. */
class SpecialOfferSheetFragment : BaseBottomSheetFragment<SpecialOfferSheetBinding, CartViewModel>() {
    override val viewModel: CartViewModel by viewModels()
    var product: ProductDetails? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = SpecialOfferSheetBinding.inflate(inflater, container, false)

    override fun initViews() {
        val words = component.languageWords()
        binding!!.tvOfferTitle.text = words.pages.products["special_offer"]
        binding!!.tvProductName.text = product?.name
        binding!!.btnClose.text = words.common.elements["close"]
        binding!!.btnClose.setOnClickListener(ClickDispatcher(this, 12))
    }
}
