/*
 * Asks the cart repository, through CartViewModel, for the cart's next step and loads its URL into
 * the web view. The plain WebViewClient installed first keeps the pages' links inside the web
 * view.
 */
package com.elmerio.features.store.checkout

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import com.elmerio.bases.BaseFragment
import com.elmerio.features.store.cart.CartViewModel
import com.elmerio.models.CartStatus
import com.elmerio.models.ResponseModel
import databinding.CheckoutBinding

/** The checkout: the page of the cart's next step, as the backend names it, in a web view. */
class CheckoutFragment : BaseFragment<CheckoutBinding, CartViewModel>() {
    override val viewModel: CartViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = CheckoutBinding.inflate(inflater, container, false)

    @Suppress("UNCHECKED_CAST")
    override fun setupViews() {
        binding!!.webView.webViewClient = WebViewClient()
        // The binding is read with ?. because the answer may come after the view is gone. A
        // missing URL loads an empty string.
        viewModel.handleRequest(viewModel.cartRepository.nextStep(), { binding?.webView?.loadUrl((it as ResponseModel<CartStatus.NextStep>).data?.url.orEmpty()) })
    }
}
