package com.elmerio.features.store.wallet.subControllers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.store.wallet.WalletViewModel
import databinding.FragmentTabBinding

/** The sheet shown after a gift card is redeemed. It holds what its area gives it. */
class GiftCardRedeemSuccessSheetFragment : BaseBottomSheetFragment<FragmentTabBinding, WalletViewModel>() {
    override val viewModel: WalletViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)

    var onDone: (() -> Unit)? = null
}
