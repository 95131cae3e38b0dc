/*
 * Asks the customer to confirm removing a cart product, with texts from the language words. The
 * confirm button is wired through ClickDispatcher, while cancel only closes the sheet.
 * viewModels() gives the sheet its own CartViewModel, separate from the cart screen's.
 */
package com.elmerio.features.store.cart.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.callbacks.ClickDispatcher
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.store.cart.CartViewModel
import databinding.DeleteCartProductSheetBinding

/** The sheet confirming a cart product's removal: its confirm button runs [callback], then closes. */
class DeleteCartProductSheetFragment : BaseBottomSheetFragment<DeleteCartProductSheetBinding, CartViewModel>() {
    override val viewModel: CartViewModel by viewModels()
    /**
     * Set by the caller before the sheet is shown; cancelling closes the sheet without running it.
     */
    var callback: (() -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = DeleteCartProductSheetBinding.inflate(inflater, container, false)

    override fun initViews() {
        val words = component.languageWords()
        binding!!.tvMessage.text = words.pages.cart["delete_item"]
        binding!!.btnConfirm.text = words.common.elements["delete"]
        binding!!.btnCancel.text = words.common.elements["cancel"]
        binding!!.btnConfirm.setOnClickListener(ClickDispatcher(this, 11))
        binding!!.btnCancel.setOnClickListener { dismiss() }
    }
}
