/*
 * Applies the same four offsets to every item.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space around each item of a list, in px. */
class SpacingItemDecoration(val left: Int, val right: Int, val top: Int, val bottom: Int) : RecyclerView.ItemDecoration() {
    /**
     * For example, (8, 4) gives left and right 8 and top and bottom 4.
     */
    constructor(horizontalSpacing: Int, verticalSpacing: Int) : this(horizontalSpacing, horizontalSpacing, verticalSpacing, verticalSpacing)

    /**
     * Adjacent items get bottom plus top between them, for example 4 + 4 = 8.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) =
        outRect.set(left, top, right, bottom)
}
