/*
 * Builds a promotion cell in code. An image fills the width at 140 dp high, and a white label sits
 * at its bottom start corner, all inside 8 dp padding. Subclasses such as FixedBannerView fill
 * homeImage and homeLabel.
 */
package sections

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.ViewUtils
import com.elmerio.R

/** A promotion: its image across the screen, the label of its link over the image's corner. */
open class PromotionView(context: Context) : FrameLayout(context) {
    val homeImage = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        setBackgroundResource(R.color.light_background)
    }
    val homeLabel = TextView(context).apply {
        setTextColor(Color.WHITE)
        ViewUtils.dpToPx(8f).let { setPadding(it, it, it, it) }
    }

    init {
        // RecyclerView layout params let this view be used directly as a full-width list row.
        layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        ViewUtils.dpToPx(8f).let { setPadding(it, it, it, it) }
        addView(homeImage, LayoutParams(MATCH_PARENT, ViewUtils.dpToPx(140f)))
        // Added after the image, so the label is drawn on top of it.
        addView(homeLabel, LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM or Gravity.START))
    }
}
