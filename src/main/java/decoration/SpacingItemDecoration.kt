package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space in px around each item of a list: [start], [top], [end] and [bottom] (the first two when only they are given). */
class SpacingItemDecoration(private val start: Int, private val top: Int, private val end: Int = start, private val bottom: Int = top) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) =
        outRect.set(start, top, end, bottom)
}
