// Stand-in for Compose UI's AndroidComposeView: its AndroidViewsHandler.
package platform

import android.content.Context
import android.widget.FrameLayout
import interop.EmbeddedViewHolder

/**
 * Plain class here; AndroidComposeView extends ViewGroup.
 */
class DataStoreManager(context: Context) {
    val androidViewsHandler = ViewsHandler(context)

    class ViewsHandler(context: Context) : FrameLayout(context) {
        val holderToLayoutNode = HashMap<EmbeddedViewHolder, Any?>()
        val layoutNodeToHolder = HashMap<Any?, EmbeddedViewHolder>()
    }
}
