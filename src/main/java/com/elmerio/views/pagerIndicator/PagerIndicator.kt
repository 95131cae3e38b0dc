/*
 * Draws a row of dots centred in the view and fills one with the store colour, moving it as a
 * RecyclerView scrolls. setData stores the dot count, returns the highlight to the first dot and
 * registers a scroll listener; each scroll reads the first visible position, folds it by the count
 * for looping lists, and hands it to select, which redraws.
 */
package com.elmerio.views.pagerIndicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.ViewUtils

/** Dots under a paged list, the shown page's dot in the store's colour. */
class PagerIndicator(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var count = 0
    private var selected = 0

    /** [count] dots following [list]'s pages; [looping] lists repeat their pages. */
    fun setData(list: RecyclerView?, count: Int, looping: Boolean) {
        this.count = count
        // Reset on every call, so new data always starts on the first dot until the list scrolls.
        selected = 0
        list?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Returns without change unless the layout manager is a LinearLayoutManager.
                val position = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: return
                // A negative position (nothing visible) and a zero count are ignored. Example: a
                // looping list with 4 dots at position 9 selects dot 1.
                if (position >= 0 && this@PagerIndicator.count > 0) select(if (looping) position % this@PagerIndicator.count else position)
            }
        })
        invalidate()
    }

    private fun select(position: Int) {
        selected = position
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = ViewUtils.dpToPx(3f).toFloat()
        // Each dot takes a slot three radii wide, so the row spans count × 3 × radius and starts
        // at half the width left over.
        val start = (width - count * radius * 3) / 2
        for (i in 0 until count) {
            paint.color = if (i == selected) ViewUtils.primaryColor() else 0x66FFFFFF
            // A dot's centre is 1.5 radii into its slot; with radius 6 px, dot 2 sits at start + 6
            // × 7.5 = start + 45.
            canvas.drawCircle(start + radius * (3 * i + 1.5f), height / 2f, radius, paint)
        }
    }
}
