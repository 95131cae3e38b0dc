/*
 * Shows a product's installment details as HTML in a full-screen bottom sheet. The details come
 * from an Installment parcelable read from the fragment's "installments" argument the first time
 * initViews needs it, and createBinding supplies the layout that initViews then fills.
 */
package com.elmerio.features.store.productDetails.subControllers

import databinding.InstallmentsSheetBinding
import app.adapters.ClickDispatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.bases.EmptyViewModel
import com.elmerio.models.ProductDetails

class InstallmentsBottomSheetFragment :
    BaseBottomSheetFragment<InstallmentsSheetBinding, EmptyViewModel>() {

    override val viewModel by viewModels<EmptyViewModel>()

    private val installment by lazy {
        // Read lazily on first access, so the argument must be set before initViews runs; if it is
        // missing, installment is null and the web view loads an empty string.
        arguments?.getParcelableCompat<ProductDetails.ServicesBlocks.Installment>("installments")
    }

    override fun initViews() {
        setupSheetHeight(isFullScreen = true)

        binding?.backBtn?.setOnClickListener(ClickDispatcher(this, 28))

        binding?.installmentsWebView?.apply {
            // With a plain WebViewClient, links tapped in the content load inside this WebView
            // instead of going to an outside browser.
            webViewClient = object : WebViewClient() {}
            loadHtml(installment?.details ?: "")
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): InstallmentsSheetBinding {
        return InstallmentsSheetBinding.inflate(inflater, container, false)
    }

}
