/*
 * Shares a product from an action panel on click: it logs share_product when analytics is set,
 * then shares the URL.
 */
package app.productdetails2

import android.view.View
import com.elmerio.models.LanguageWords
import com.elmerio.models.ProductDetails
import helpers.TextHelpers
import util.shareLink

class ShareProductAction(
    val holder: ActionPanel,
    val details: ProductDetails,
    val words: LanguageWords
) : (View) -> Unit {
    override fun invoke(it: View) {
        holder.analytics?.logEvent("share_product")
        // A null URL skips sharing, and the caption is the localized share word.
        details.url?.let {
            holder.binding.root.context.shareLink(it, TextHelpers.word(words, "share") as String?)
        }
    }
}
