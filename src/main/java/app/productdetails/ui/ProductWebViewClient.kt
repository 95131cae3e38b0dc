package app.productdetails.ui

import android.webkit.WebViewClient

/** The web view client of a product's HTML texts. */
class ProductWebViewClient(val kind: Int) : WebViewClient()
