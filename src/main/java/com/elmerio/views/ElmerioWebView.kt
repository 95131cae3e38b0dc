package com.elmerio.views

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** The app's web view, for the store's HTML texts. */
class ElmerioWebView(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    fun loadHtml(html: String) = loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)

    fun load(url: String) = loadUrl(url)
}
