package com.elmerio.features.store.walletDetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import com.elmerio.features.store.wallet.WalletViewModel
import databinding.FragmentTabBinding

/** A wallet transaction's details. It holds what its area gives it. */
class WalletDetailsFragment : BaseFragment<FragmentTabBinding, WalletViewModel>() {
    override val viewModel: WalletViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
