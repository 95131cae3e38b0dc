/*
 * Shows a digital product's sheet, reading the product from the AppConstants.DATA argument. Its
 * labels come from the language words, and each button only calls the action its opener set, so a
 * button with no action does nothing. Nothing here dismisses the sheet itself, the back button
 * included: closing is left to onDismissAction.
 */
package com.elmerio.features.store.productDetails.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.callbacks.DispatchLambda
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.store.productDetails.ProductDetailsViewModel
import com.elmerio.models.ProductDetails
import databinding.DigitalProductSheetBinding

/** A digital product's details sheet: its name, its two buttons and the footer's link to its full details. */
class DigitalProductDetailsSheetFragment : BaseBottomSheetFragment<DigitalProductSheetBinding, ProductDetailsViewModel>() {
    override val viewModel: ProductDetailsViewModel by viewModels()

    var onDismissAction: (() -> Unit)? = null
    var onPrimaryAction: (() -> Unit)? = null
    var onSecondaryAction: (() -> Unit)? = null
    var onAvailabilityClick: ((ArrayList<*>) -> Unit)? = null

    /**
     * Read again on each call. It is null when there are no arguments or no parcel under that key.
     */
    fun productDetails() = arguments?.getParcelableCompat<ProductDetails>(AppConstants.DATA)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = DigitalProductSheetBinding.inflate(inflater, container, false)

    override fun initViews() {
        val binding = binding!!
        val words = component.languageWords()
        binding.titleTv.text = productDetails()?.name
        binding.backBtn.setOnClickListener { onDismissAction?.invoke() }
        // The primary and secondary labels come from the cart words "add_to_cart" and "book_now".
        binding.btnPrimary.text = words.pages.cart["add_to_cart"]
        binding.btnPrimary.setOnClickListener { onPrimaryAction?.invoke() }
        binding.btnSecondary.text = words.pages.cart["book_now"]
        binding.btnSecondary.setOnClickListener { onSecondaryAction?.invoke() }
        binding.tvMoreDetails.text = words.pages.products["read_more"]
        // Builds a new DispatchLambda on every tap, with this sheet and the footer binding, and
        // calls it with the tapped view.
        binding.tvMoreDetails.setOnClickListener { DispatchLambda(21, this, binding.footer)(it) }
    }
}
