package com.elmerio.views

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

/** Reports a page's loading: View.VISIBLE while it loads, View.GONE once loaded. */
class ProgressChromeClient(private val onStateChanged: (Int) -> Unit) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) = onStateChanged(if (newProgress < 100) View.VISIBLE else View.GONE)
}
