/*
 * Shares a product from a list row on click: it logs share_product only when the holder has
 * analytics set, then shares the URL.
 */
package app.productdetails2

import app.events.AnalyticsEvents
import android.view.View
import com.elmerio.models.LanguageWords
import com.elmerio.models.ProductDetails
import helpers.TextHelpers
import util.shareLink

class ShareProductLambda(
    val holder: ProductViewHolder,
    val details: ProductDetails,
    val words: LanguageWords
) : (View) -> Unit {
    override fun invoke(it: View) {
        holder.analytics?.logEvent("share_product")
        // When the product has no URL nothing is shared, and the caption comes from the localized
        // share word.
        details.url?.let {
            holder.binding.root.context.shareLink(it, TextHelpers.word(words, "share") as String?)
        }
    }
}
