/*
 * Shows a product's HTML description in a WebView inside a bottom sheet and decides where tapped
 * links go by their host. Links on the store's own domains load in place, and any other link opens
 * in a child CustomViewFromWebViewSheetFragment shown over this sheet. initViews wires the touch
 * handling, the link filter, a progress client that switches between showView and hideView, and
 * then the description load. setupCallbacks creates dismissCallback, and whatever value it holds
 * when a link is tapped is handed to the child sheet. Only one child sheet is tracked at a time,
 * so a new outside link first dismisses the previous one.
 */
package com.elmerio.features.store.productDetails.subControllers

import com.elmerio.views.ProgressChromeClient
import databinding.MoreProductDetailsSheetBinding
import app.adapters.ClickDispatcher
import app.repository.SchemaRepository
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.elmerio.bases.BaseBottomSheetFragment
import com.elmerio.features.store.productDetails.ProductDetailsViewModel
import com.elmerio.models.LanguageWords
import com.elmerio.models.ProductDetails
import dagger.hilt.android.AndroidEntryPoint
import app.utils.ToStringUtils
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MoreProductDetailsSheetFragment :
    Hilt_MoreProductDetailsSheetFragment<MoreProductDetailsSheetBinding, ProductDetailsViewModel>() {

    override val viewModel by viewModels<ProductDetailsViewModel>()

    var detailsHelper: SchemaRepository? = null

    @Inject
    lateinit var languageWords: LanguageWords
    /**
     * Null until setupCallbacks runs; passed unchanged to every child sheet created for outside
     * links.
     */
    private var dismissCallback: DismissBottomSheetCallback? = null
    /**
     * The most recent child sheet for an outside link, kept so the next outside link can dismiss
     * it before showing a new one.
     */
    private var customViewSheet: CustomViewFromWebViewSheetFragment? = null
    private val productDetails by lazy {
        // Precondition: the arguments must hold a ProductDetails under AppConstants.DATA, because
        // the result is cast to the non-null type on first access.
        arguments?.getParcelableCompat<ProductDetails>(AppConstants.DATA) as ProductDetails
    }

    override fun setupCallbacks() {
        super.setupCallbacks()
        dismissCallback = DismissBottomSheetCallback(this)
    }

    override fun initViews() {
        binding?.webView?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                // Asks the parents not to intercept this gesture, so scrolling the page is not
                // taken as dragging the sheet; returning false lets the WebView still handle the
                // event.
                view.parent.requestDisallowInterceptTouchEvent(true)
                return false
            }
        })

        binding?.webView?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, webResourceRequest: WebResourceRequest?): Boolean {
                var url: String? = null
                // Below API 24 url stays null, so every link falls through to the default
                // handling.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    url = webResourceRequest?.url?.toString()
                }
                if (url.isNullOrEmpty())
                    return super.shouldOverrideUrlLoading(view, webResourceRequest)

                var uri: Uri? = null
                try {
                    uri = Uri.parse(url)
                } catch (_: Exception) {
                }
                if (uri == null) return super.shouldOverrideUrlLoading(view, webResourceRequest)
                val host = uri.host ?: ""

                // A substring check: "img.shop-platform-cdn.example" matches, but a bare
                // "shop-platform.example" without a leading label does not, because the dot is
                // part of the pattern.
                val isStoreDomain = host.contains(".shop-platform.example") || host.contains(".shop-platform-cdn.example")

                if (!isStoreDomain) {
                    customViewSheet?.dismiss()
                    customViewSheet = CustomViewFromWebViewSheetFragment.getInstance(
                        title = languageWords.auth.auth.visitPage,
                        url = url,
                        dismissCallback = dismissCallback
                    )
                    customViewSheet?.show(childFragmentManager, CustomViewFromWebViewSheetFragment::class.java.simpleName)
                    // Returning true stops this WebView from loading the outside link itself.
                    return true
                }
                return super.shouldOverrideUrlLoading(view, webResourceRequest)
            }
        }

        binding?.webView?.webChromeClient =
            ProgressChromeClient { newState ->
                when (newState) {
                    // The progress client reports a visibility state; VISIBLE calls showView and
                    // every other state calls hideView.
                    View.VISIBLE -> {
                        showView()
                    }

                    else -> hideView()
                }
            }

        // A null description leaves the web view empty.
        productDetails.description?.let { description ->
            binding?.let {
                val webView = it.webView
                // Launched in lifecycleScope, so the load is cancelled if the fragment's lifecycle
                // is destroyed before it runs.
                lifecycleScope.launch {
                    webView.loadHtml(description)
                }
            }
        }

        binding?.apply {
            titleTv.text = ToStringUtils.getWord(languageWords, "detials") as CharSequence?
            backBtn.setOnClickListener(ClickDispatcher(this@MoreProductDetailsSheetFragment, 29))
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MoreProductDetailsSheetBinding {
        return MoreProductDetailsSheetBinding.inflate(inflater, container, false)
    }

}
