/*
 * Runs after a layout pass, posted by WebViewLayoutListener, to show a web view at its collapsed
 * height with its overlays. Kind 0 expects a description binding: it shows the expand button and
 * fade, sets the height, then reloads and shows the web view. Other kinds expect section or footer
 * bindings and show a fade and shadow before setting the height.
 */
package app.productdetails.ui

import android.view.View
import androidx.viewbinding.ViewBinding
import com.elmerio.views.ElmerioWebView
import icons.IconFontType
import layouts.ProductDescriptionBinding
import layouts.ProductFooterBinding
import layouts.ProductSectionBinding

class RevealRunnable(
    private val binding: ViewBinding,
    private val view: ElmerioWebView,
    private val height: Float,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val descriptionBinding = (binding as ProductDescriptionBinding)
                val web = view
                val expandButton = descriptionBinding.expandButton
                expandButton.setIconFontType(IconFontType.REMIX_ICONS); expandButton.setVisibility(View.VISIBLE)
                descriptionBinding.fadeView!!.setVisibility(View.VISIBLE)
                // The height is written straight into the existing layout params, with no
                // requestLayout call here; the visibility change below is what triggers a new
                // layout pass.
                web.getLayoutParams().height = height.toInt()
                web.reload()
                web.setVisibility(View.VISIBLE)
            }

            1 -> {
                val sectionBinding = (binding as ProductSectionBinding)
                val web = view
                sectionBinding.fadeView!!.setVisibility(View.VISIBLE)
                sectionBinding.shadowView.setVisibility(View.VISIBLE)
                web.getLayoutParams().height = height.toInt()
            }

            else -> {
                val footerBinding = (binding as ProductFooterBinding)
                val web = view
                footerBinding.fadeView!!.setVisibility(View.VISIBLE)
                footerBinding.shadowView.setVisibility(View.VISIBLE)
                web.getLayoutParams().height = height.toInt()
            }
        }
    }
}
