package com.elmerio.features.store.qrCode

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import databinding.FragmentTabBinding

/** The QR code scanner. It holds what its area gives it. */
class QrCodeFragment : BaseFragment<FragmentTabBinding, QrCodeViewModel>() {
    override val viewModel: QrCodeViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
