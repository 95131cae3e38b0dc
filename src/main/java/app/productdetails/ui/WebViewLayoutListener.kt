/*
 * Watches a web view's layout and, once it has content and is taller than its collapsed height,
 * posts a RevealRunnable to shrink it. Kind 0 serves the description holder with a 50dp base and
 * hides the view until the runnable shows it again. Other kinds serve the fragment's section with
 * a 100dp base. Nothing is posted while the owner's enabled flag is false.
 */
package app.productdetails.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elmerio.views.ElmerioWebView
import layouts.ProductDescriptionBinding
import layouts.ProductSectionBinding
import app.di.ViewUtils

class WebViewLayoutListener(
    private val webView: ElmerioWebView,
    private val owner: RecyclerView.ViewHolder,
    private val binding: ViewBinding,
    private val kind: Int,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        when (kind) {
            0 -> {
                val web = webView
                val holder = (owner as DescriptionViewHolder)
                val descriptionBinding = (binding as ProductDescriptionBinding)
                val contentHeight = web.getContentHeight()
                val collapsed = ViewUtils.collapsedHeight(web, ViewUtils.dpToPx(50f))
                // A content height of 0 skips the whole check. Example: with collapsed at 300px, a
                // 900px view is shrunk and a 250px one is left alone. After shrinking, the height
                // equals collapsed, so later layout passes stop here.
                if (contentHeight != 0 && web.getHeight() > collapsed) {
                    if (holder.enabled) {
                        // Hidden until the collapsed layout is applied and the page reloaded
                        web.setVisibility(View.GONE)
                        // The height change is posted rather than applied here, so it runs after
                        // this layout pass ends instead of inside it.
                        web.post(RevealRunnable(descriptionBinding, web, collapsed, 0))
                    }
                }
            }

            else -> {
                val web = webView
                val holder = (owner as ProductDetailsFragment2)
                val sectionBinding = (binding as ProductSectionBinding)
                val contentHeight = web.getContentHeight()
                val collapsed = ViewUtils.collapsedHeight(web, ViewUtils.dpToPx(100f))
                if (contentHeight != 0 && web.getHeight() > collapsed) {
                    if (holder.enabled) {
                        web.post(RevealRunnable(sectionBinding, web, collapsed, 1))
                    }
                }
            }
        }
    }
}
