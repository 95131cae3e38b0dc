/* Stand-in for the Intercom SDK's video block (io.intercom.android.sdk.blocks.VideoFile), not served here: its thumbnail tap. */
package io.intercom.android.sdk.blocks

import android.view.View
import android.webkit.WebView
import android.widget.ImageView

object VideoFile {
    fun a(thumbnail: ImageView, webView: WebView, url: String, view: View?) {
        thumbnail.visibility = View.GONE
        webView.visibility = View.VISIBLE
        webView.loadUrl(url)
    }
}
