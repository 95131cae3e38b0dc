/*
 * Collects a gift card's number and pin, and routes the redeem tap through ActionClickListener
 * with code 8. An ApplicationError that reaches this sheet is re-sent as an ErrorAction. A
 * WalletLoadedAction, which the wallet view model sends when a redeem succeeds, runs
 * onGiftCardRedeemed and closes the sheet.
 */
package com.elmerio.features.store.wallet.subControllers

import actions.ErrorAction
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.listeners.ActionClickListener
import app.menutheme.search.CartState
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.domain.responseHandler.ApplicationError
import com.elmerio.features.store.wallet.WalletViewModel
import databinding.GiftCardSheetBinding
import walletui.WalletLoadedAction

/** The wallet's gift card sheet: a card's number and pin to redeem. */
class WalletGiftCardBottomSheet : BaseBottomSheetFragment<GiftCardSheetBinding, WalletViewModel>() {
    /**
     * viewModels() scopes this to the sheet, so it is a separate WalletViewModel, not the one the
     * wallet screen uses.
     */
    override val viewModel: WalletViewModel by viewModels()

    /**
     * Looked up on first use in initViews, not when the sheet is constructed.
     */
    val languageWords by lazy { component.languageWords() }

    var onGiftCardRedeemed: (() -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = GiftCardSheetBinding.inflate(inflater, container, false)

    override fun initViews() = binding!!.run {
        cardNumberInput.hint = languageWords.pages.gift["card_number"]
        pinInput.hint = languageWords.pages.gift["pin"]
        btnRedeem.text = languageWords.pages.gift["redeem"]
        btnRedeem.setOnClickListener(ActionClickListener(8, this, this@WalletGiftCardBottomSheet))
    }

    override fun handleAction(action: Any) = if (action is ApplicationError) handleError(action) else super.handleAction(action)

    fun handleError(error: ApplicationError) = dispatchAction(ErrorAction(error))

    override fun onAction(action: CartState) {
        super.onAction(action)
        // In Kotlin a safe call does not skip the rest of the chain, so also, and with it dismiss,
        // runs even when onGiftCardRedeemed is null.
        if (action is WalletLoadedAction) onGiftCardRedeemed?.invoke().also { dismiss() }
    }
}
