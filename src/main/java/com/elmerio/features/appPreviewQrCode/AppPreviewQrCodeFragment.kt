package com.elmerio.features.appPreviewQrCode

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import databinding.FragmentTabBinding

/** Scans the QR code of a store to preview its app. It holds what its area gives it. */
class AppPreviewQrCodeFragment : BaseFragment<FragmentTabBinding, AppPreviewQrCodeViewModel>() {
    override val viewModel: AppPreviewQrCodeViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTabBinding.inflate(inflater, container, false)
}
