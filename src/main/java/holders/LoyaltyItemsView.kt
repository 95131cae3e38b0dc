/*
 * Rebuilds its children on each setData call, one text row per item.
 */
package holders

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.elmerio.models.ProductDetails

/** A list of loyalty items, one line each. */
class LoyaltyItemsView(context: Context) : LinearLayout(context) {
    init {
        orientation = VERTICAL
    }

    fun setData(items: ArrayList<Any>) {
        // Clears earlier rows so repeated calls replace the list, not extend it.
        removeAllViews()
        // A product with a null name, or any other item, shows its toString text.
        items.forEach { item -> addView(TextView(context).apply { text = (item as? ProductDetails)?.name ?: item.toString() }) }
    }
}
