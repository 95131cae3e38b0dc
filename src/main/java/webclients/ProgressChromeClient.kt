package webclients

import android.view.View
import android.webkit.WebChromeClient

/** Hands its callback the full-screen view a page shows, then null when the page hides it. */
class ProgressChromeClient(private val onCustomView: (View?) -> Unit) : WebChromeClient() {
    override fun onShowCustomView(view: View, callback: CustomViewCallback) = onCustomView(view)

    override fun onHideCustomView() = onCustomView(null)
}
