/*
 * Holds one product description row and sets up its web view once, in init. The nullable action
 * fields start empty and are read by ViewCallbackLambda only when an event fires, so they can be
 * assigned after construction.
 */
package app.productdetails.ui

import actions.Callback
import actions.NoArgAction
import actions.OneArgAction
import adapters.AdapterState
import android.graphics.Color
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DispatchLambda
import app.productdetails.ActionState
import app.productdetails.SelectionState
import layouts.ProductDescriptionBinding
import webclients.ProgressChromeClient

class DescriptionViewHolder(
    val binding: ProductDescriptionBinding,
    val enabled: Boolean,
) : RecyclerView.ViewHolder(binding.root) {
    var onReload: NoArgAction? = null
    var onSelect: OneArgAction? = null
    var onChange: OneArgAction? = null
    var onRefresh: Callback? = null
    var onDismiss: DispatchLambda? = null
    var onClick: OneArgAction? = null
    var onItemClick: NoArgAction? = null
    val installmentsAdapter = SelectionState()
    val selectedOptionsAdapter = ActionState(0)
    val customFieldsAdapter = AdapterState()

    init {
        // This switch is static, so it applies to every WebView in the process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false)
        val web = binding.webView
        web.setScrollContainer(false)
        // DOM storage is off by default in WebView, so pages that rely on localStorage need this.
        web.getSettings().setDomStorageEnabled(true)
        web.setBackgroundColor(Color.TRANSPARENT)
        web.setWebViewClient(ProductWebViewClient(0))
        web.setWebChromeClient(ProgressChromeClient(ViewCallbackLambda(this, 0)))
        // Kind 0 selects the description branch, which may collapse the view once the page reports
        // a content height.
        web.addOnLayoutChangeListener(WebViewLayoutListener(web, this, binding, 0))
    }
}
