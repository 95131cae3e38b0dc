/*
 * Shows the gift card success message and a done button, using texts from the app component's
 * language words.
 */
package com.elmerio.features.store.wallet.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.adapters.ClickDispatcher
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.store.wallet.WalletViewModel
import databinding.SignupSuccessSheetBinding

/** The sheet shown after a gift card is redeemed; its button runs [onDone]. */
class GiftCardRedeemSuccessSheetFragment : BaseBottomSheetFragment<SignupSuccessSheetBinding, WalletViewModel>() {
    override val viewModel: WalletViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = SignupSuccessSheetBinding.inflate(inflater, container, false)

    /**
     * This class does not read onDone itself; the done tap goes to ClickDispatcher with code 17.
     */
    var onDone: (() -> Any?)? = null

    override fun initViews() {
        val words = component.languageWords()
        // binding!! throws if initViews runs while no binding exists.
        binding!!.tvSignupMessage.text = words.pages.gift["success"]
        binding!!.btnDone.text = words.common.elements["done"]
        binding!!.btnDone.setOnClickListener(ClickDispatcher(this, 17))
    }
}
