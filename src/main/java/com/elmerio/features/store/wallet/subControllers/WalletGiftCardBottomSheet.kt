package com.elmerio.features.store.wallet.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.store.wallet.WalletViewModel
import databinding.GiftCardSheetBinding

/** The wallet's gift card sheet: a card's number and pin to redeem. It holds what its area gives it. */
class WalletGiftCardBottomSheet : BaseBottomSheetFragment<GiftCardSheetBinding, WalletViewModel>() {
    override val viewModel: WalletViewModel by viewModels()

    val languageWords by lazy { component.languageWords() }

    var onGiftCardRedeemed: (() -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = GiftCardSheetBinding.inflate(inflater, container, false)
}
